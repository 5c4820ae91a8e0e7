/*
 * A two-argument composable lambda that emits one layout node holding an icon, a spacer and a
 * text. The icon is drawn from the stored painter and label, at size 24, with a tint built from
 * the stored color and alpha. The text uses the h member of the T2_2 read from a composition local
 * as its style. Its color is the theme value from g0_2.a, combined with the same alpha. The node
 * is opened with X(), configured in a fixed order and closed with q(true).
 */
package app.gridui;

import app.ui2.T2_2;
import app.ui2.U2_2;
import app.ui2.e0_2;
import app.ui2.g0_2;
import app.ui2.h1_2;

import r1.K_2;

import app.lazy.A0_2;
import app.lazy.w1_2;

public final class CaptionTextLambda extends G5.l_2 implements F5.e_2 {
   
   /**
    * Packed color, used only for the icon tint; the text takes its color from the theme.
    */
   public final long color;
   
   /**
    * Applied to both the icon tint and the text color, so one value fades the whole caption.
    */
   public final float alpha;
   
   public final X0.c_2 painter;
   
   public final String label;
   
   public final String text;

   public CaptionTextLambda(long color, float alpha, X0.c_2 painter, String label, String text) {
      super(2);
      this.color = color;
      this.alpha = alpha;
      this.painter = painter;
      this.label = label;
      this.text = text;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      z0.o_2 $composer = (z0.o_2)composerArg;
      z0.s_2 skippingComposer;
      // Skip path: when the changed mask ANDed with 11 equals 2 and y() returns true, only N() is
      // called and no node is emitted.
      if ((((Number)changedArg).intValue() & 11) == 2 && (skippingComposer = (z0.s_2)$composer).y()) {
         skippingComposer.N();
      } else {
         // baseModifier is the starting point for every modifier chain below, so padding, size and
         // spacer sizes do not carry over from one child to the next.
         L0.o_2 baseModifier = L0.o_2.b;
         L0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.p(baseModifier, 4, 16);
         L0.g_2 alignment = L0.b_2.A;
         e0.z_2 measurePolicy = e0.y_2.a(e0.l_2.c, alignment, $composer, 48);
         ComposerHolder:
         {
         }
         z0.s_2 $composer2 = (z0.s_2)$composer;
         int keyHash = $composer2.P;
         A0_2 locals = $composer2.n();
         L0.r_2 materializedModifier = N.h_2.V($composer, paddedModifier);
         j1.l_2.m.getClass();
         j1.j_2 nodeFactory = j1.k_2.b;
         // The body needs an applier of type z0.f_2; any other type reaches l5.a_2.j0() and the
         // throw, so nothing below runs.
         if (!($composer2.a instanceof z0.f_2)) {
            l5.a_2.j0();
            throw null;
         }
         $composer2.X();
         // The node factory is handed to m() only when O is set; otherwise g0() is called instead.
         if ($composer2.O) {
            $composer2.m(nodeFactory);
         } else {
            $composer2.g0();
         }

         l5.a_2.E0($composer, measurePolicy, j1.k_2.f);
         l5.a_2.E0($composer, locals, j1.k_2.e);
         j1.i_2 keyHashSetter = j1.k_2.i;
         // The key hash is written only when O is set or W reports that I() differs from keyHash,
         // so an unchanged key causes no write.
         if ($composer2.O || !q4.k_2.W($composer2.I(), keyHash)) {
            X.s_2.x(keyHash, $composer2, keyHash, keyHashSetter);
         }

         l5.a_2.E0($composer, materializedModifier, j1.k_2.c);
         long color = this.color;
         float alpha = this.alpha;
         // The icon tint is derived here from the stored color and alpha; the text color below is
         // derived from the theme color with the same alpha.
         long iconColor = S0.v_2.b(color, alpha);
         L0.r_2 iconModifier = androidx.compose.foundation.layout.d_2.h(baseModifier, 24);
         h1_2.a(this.painter, this.label, iconModifier, iconColor, $composer, 392, 0);
         androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.b(baseModifier, 8), $composer);
         w1_2 styleLocal = U2_2.b;
         z0.s_2 $composer3 = (z0.s_2)$composer;
         // Every argument except the h member of the T2_2 from styleLocal and w1.m_2.b is a zero,
         // null or fixed value.
         K_2 textStyle = K_2.a(0, 16777211, 0L, 0L, 0L, 0L, null, ((T2_2)$composer3.l(styleLocal)).h, null, w1.m_2.b, null, null);
         long textColor = S0.v_2.b(((e0_2)$composer3.l(g0_2.a)).d(), alpha);
         I1.c_2.s(null, this.text, textColor, 0, textStyle, 0L, 1, $composer, 1572864, 41);
         // Closes the node opened by X(); this call must pair with that one or the composer's
         // group nesting goes out of step.
         $composer2.q(true);
      }

      return s5.w_2.a;
   }
}
