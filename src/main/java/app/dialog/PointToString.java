package app.dialog;

import android.graphics.PointF;

/**
 * Turns a PointF into its toString text followed by a comma.
 */
public final class PointToString extends G5.l_2 implements F5.c_2 {

    public static final PointToString INSTANCE = new PointToString(1);

    @Override
    public final Object invoke(Object obj) {
        PointF pointF = (PointF) obj;
        k_2.j0("it", pointF);
        return pointF + ",";
    }

    public PointToString(int arity) {
        super(arity);
    }
}
