/*
 * One-argument callback that forwards a value to the view model: kind 0 expects a String and
 * dispatches QueryChanged, and every other kind expects a JsonObjectFactory and dispatches
 * ItemSelected.
 */
package app.document;

import app.dialog.KotlinIntrinsics;
import functions.Function1;
import lambdas.ArityLambda;
import base.Unit;

public final class FilterValueCallback extends ArityLambda implements Function1 {

    public final int kind;
    public final ScanViewModel2 host;

    public FilterValueCallback(ScanViewModel2 host, int kind) {
        super(1);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object param) {
        Unit result = Unit.INSTANCE;
        ScanViewModel2 vm = this.host;
        switch (kind) {
            case 0: {
                // A parameter of the other type fails the cast, and null fails the not-null check
                // before anything is dispatched.
                String query = (String) param;
                KotlinIntrinsics.checkNotNullParameter("it", query);
                vm.dispatch(new QueryChanged(query));
                return result;
            }
            default: {
                JsonObjectFactory doc = (JsonObjectFactory) param;
                KotlinIntrinsics.checkNotNullParameter("it", doc);
                vm.dispatch(new ItemSelected(doc));
                return result;
            }
        }
    }
}
