/*
 * A recomposition entry that calls C.g_2.d again with the captured modifier, size and content. The
 * incoming changed value is read and then discarded. The dirty mask comes from the stored
 * changedFlags with the lowest bit set, passed through z0.t_2.p. defaultFlags is forwarded
 * unchanged.
 */
package app.gridui;

public final class ComposableWrapperLambda extends G5.l_2 implements F5.e_2 {
   
   public final L0.r_2 modifier;
   
   public final float size;
   
   public final F5.a_2 content;
   
   public final int changedFlags;
   
   public final int defaultFlags;

   public ComposableWrapperLambda(L0.r_2 modifier, float size, F5.a_2 function0, int changedFlags, int defaultFlags) {
      super(2);
      this.modifier = modifier;
      this.size = size;
      this.content = function0;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      z0.o_2 $composer = (z0.o_2)composerArg;
      ((Number)changedArg).intValue();
      // Only the stored flags feed the dirty mask, so the caller's current changed value has no
      // effect on this call.
      int $dirty = z0.t_2.p(this.changedFlags | 1);
      float size = this.size;
      F5.a_2 content = this.content;
      C.g_2.d(this.modifier, size, content, $composer, $dirty, this.defaultFlags);
      return s5.w_2.a;
   }
}
