/*
 * A recomposition entry that calls I1.c_2.A again with the captured modifier, state, the two
 * spacing values, content and colors. The incoming changed value is read and discarded. The dirty
 * mask is changedFlags with the lowest bit set, passed through z0.t_2.p. defaultFlags is forwarded
 * unchanged.
 */
package app.gridui;

import app.ocr.ui.W_2;

public final class GridItemContentLambda extends G5.l_2 implements F5.e_2 {
   
   public final L0.r_2 modifier;
   
   public final q4.o_2 state;
   
   public final float spacingX;
   
   public final float spacingY;
   
   public final F5.a_2 content;
   
   public final W_2 colors;
   
   public final int changedFlags;
   
   public final int defaultFlags;

   public GridItemContentLambda(L0.r_2 modifier, q4.o_2 state, float spacingX, float spacingY, F5.a_2 function0, W_2 colors, int changedFlags, int defaultFlags) {
      super(2);
      this.modifier = modifier;
      this.state = state;
      this.spacingX = spacingX;
      this.spacingY = spacingY;
      this.content = function0;
      this.colors = colors;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      z0.o_2 $composer = (z0.o_2)composerArg;
      ((Number)changedArg).intValue();
      // Because the mask is rebuilt from the stored flags alone, it matches what was captured when
      // the lambda was created, whatever the caller now passes.
      int $dirty = z0.t_2.p(this.changedFlags | 1);
      F5.a_2 content = this.content;
      W_2 colors = this.colors;
      I1.c_2.A(this.modifier, this.state, this.spacingX, this.spacingY, content, colors, $composer, $dirty, this.defaultFlags);
      return s5.w_2.a;
   }
}
