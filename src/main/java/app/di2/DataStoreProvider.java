/*
 * Static holder for the delegate behind a dataStore property read through getDataStore(Context).
 * Class initialization records the property reference and builds the delegate once, from an
 * initializer and a scope made by joining a dispatcher with a new job.
 */
package app.di2;

import G5.z_2;

import R5.N_2;
import R5.x0_2;

import app.ui.common.UiUtils;

import app.demo.events.ComposeHelpersKt;

public abstract class DataStoreProvider {

    public static final N5.g_2[] $$delegatedProperties;

    public static final t2.b_2 dataStore;

    static {
        G5.r_2 reference = new G5.r_2(DataStoreProvider.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        z_2.a.getClass();
        $$delegatedProperties = new N5.g_2[]{reference};
        t2.a_2 initializer = t2.a_2.t;
        X5.e_2 defaultDispatcher = N_2.a;
        X5.d_2 backgroundDispatcher = X5.d_2.c;
        x0_2 job = UiUtils.newJob();
        backgroundDispatcher.getClass();
        W5.c_2 scope = ComposeHelpersKt.createScope(UiUtils.plusContext(backgroundDispatcher, job));
        dataStore = new t2.b_2(initializer, scope);
    }

}
