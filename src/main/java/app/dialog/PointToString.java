/*
 * Turns a PointF into its string form followed by a comma. PolygonSpec.toString passes INSTANCE to
 * joinToString to render each point.
 */
package app.dialog;

import android.graphics.PointF;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PointToString extends Lambda implements Function1 {

    public static final PointToString INSTANCE = new PointToString(1);

    @Override
    public final Object invoke(Object obj) {
        PointF pointF = (PointF) obj;
        KotlinIntrinsics.checkNotNullParameter("it", pointF);
        return pointF + ",";
    }

    public PointToString(int arity) {
        super(arity);
    }
}
