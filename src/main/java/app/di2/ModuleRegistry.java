package app.di2;

import androidx.lifecycle.F_2;

import java.util.Collections;
import java.util.Map;

public final class ModuleRegistry implements K3.a_2, K3.g_2, N3.a_2, StorageProvider {
    public final AppComponent component;
    public final ComponentModule appModule;

    public ModuleRegistry(AppComponent component, ComponentModule appModule) {
        this.component = component;
        this.appModule = appModule;
    }

    /**
     * Builds a read-only map from literal class names to true. Renaming a listed class does not
     * update these strings.
     */
    public final O3.b_2 createServiceMap() {
        F_2 builder = new F_2();

        builder.a.put("t4.g", true);
        builder.a.put("u4.b", true);
        builder.a.put("w4.l", true);
        builder.a.put("x4.P", true);
        builder.a.put("v4.N", true);
        builder.a.put("y4.R0", true);
        builder.a.put("A4.f", true);
        builder.a.put("B4.y", true);
        builder.a.put("C4.i", true);
        builder.a.put("D4.c0", true);
        builder.a.put("r4.s", true);

        Map map = builder.a;
        // The builder never leaves this method, so the unmodifiable view cannot change after
        // return. An empty map yields the shared empty instance instead.
        return new O3.b_2(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
    }
}
