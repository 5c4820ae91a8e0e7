/*
 * Canvas draw callback that paints a filled circle of one colour at the centre of a width×height
 * area, then places three more circles by rotating a point about that centre. Every size is a
 * fraction of half the shorter side, so the picture scales with the smaller dimension.
 */
package app.screen;

import app.dialog.KotlinIntrinsics;
import app.ui.theme.Palette;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClockHandsDrawer extends Lambda implements Function1 {
    public final int width;
    public final int height;

    public ClockHandsDrawer(int width, int height) {
        super(1);
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object o) {
        U0.h_2 drawScope = (U0.h_2) o;
        KotlinIntrinsics.checkNotNullParameter("$this$Canvas", drawScope);
        int w = this.width;
        int h = this.height;
        // Half the shorter side: for 200×300 this is 100, which gives a dot radius of about 9.52,
        // a small accent radius of about 14.29 and a large accent radius of about 28.99.
        float radius = Math.min(w, h) / 2.0f;
        float dotRadius = radius / 10.5f;
        float smallAccentRadius = radius / 7.0f;
        float largeAccentRadius = radius / 3.45f;
        long center = H0.j_2.b(w / 2.0f, h / 2.0f);
        long color = S0.v_2.c;
        U0.k_2 fillStyle = U0.k_2.a;
        U0.g_2.b(drawScope, color, radius, center, fillStyle, 0, 104);
        // Each circle sits at a point (0, distance) rotated by its angle around the center.
        float orbitDistance = (radius / 17.7f) + dotRadius + radius;
        float radians = (float) Math.toRadians(40.0d);
        // Because x is fixed at 0, the rotation reduces to (cx - sin·d, cy - cos·d). For radius
        // 100, d is about 115.2 (100/17.7 + 9.52 + 100), so the dot sits just outside the main
        // circle.
        U0.g_2.b(drawScope, color, dotRadius, H0.j_2.b((((float) Math.cos(radians)) * 0.0f) - (((float) Math.sin(radians)) * orbitDistance) + R0.c_2.e(center), R0.c_2.f(center) - ((((float) Math.sin(radians)) * 0.0f) + (((float) Math.cos(radians)) * orbitDistance))), fillStyle, 0, 104);
        float radians2 = (float) Math.toRadians(-37.0d);
        double d = radians2;
        long ACCENT = Palette.ACCENT;
        U0.g_2.b(drawScope, ACCENT, largeAccentRadius, H0.j_2.b((((float) Math.cos(d)) * 0.0f) - (((float) Math.sin(d)) * radius) + R0.c_2.e(center), R0.c_2.f(center) - ((((float) Math.sin(d)) * 0.0f) + (((float) Math.cos(d)) * radius))), fillStyle, 24, 40);
        float radians3 = (float) Math.toRadians(-37.0d);
        double d2 = radians3;
        // Uses the same angle as the large accent but negates the distance, which puts this circle
        // diametrically opposite the large one across the centre.
        U0.g_2.b(drawScope, ACCENT, smallAccentRadius, H0.j_2.b((((float) Math.cos(d2)) * 0.0f) - (((float) Math.sin(d2)) * (-radius)) + R0.c_2.e(center), R0.c_2.f(center) - ((((float) Math.sin(d2)) * 0.0f) + (((float) Math.cos(d2)) * (-radius)))), fillStyle, 24, 40);
        return Unit.INSTANCE;
    }
}
