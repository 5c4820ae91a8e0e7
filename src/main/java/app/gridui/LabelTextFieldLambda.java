/*
 * A recomposition entry that calls t4.h_2.c again with the captured modifier, painter, label,
 * hint, enabled flag, size, color and action. The incoming changed value is read and discarded.
 * The dirty mask is changedFlags with the lowest bit set, passed through z0.t_2.p. defaultFlags is
 * forwarded unchanged.
 */
package app.gridui;

public final class LabelTextFieldLambda extends G5.l_2 implements F5.e_2 {
   
   public final L0.r_2 modifier;
   
   public final X0.c_2 painter;
   
   public final String label;
   
   public final String hint;
   
   /**
    * Forwarded as captured; this lambda does not read it itself.
    */
   public final boolean enabled;
   
   public final float size;
   
   public final long color;
   
   /**
    * A zero-argument callback forwarded unchanged to the target call.
    */
   public final F5.a_2 action;
   
   public final int changedFlags;
   
   public final int defaultFlags;

   public LabelTextFieldLambda(L0.r_2 modifier, X0.c_2 painter, String label, String hint, boolean enabled, float size, long color, F5.a_2 function0, int changedFlags, int defaultFlags) {
      super(2);
      this.modifier = modifier;
      this.painter = painter;
      this.label = label;
      this.hint = hint;
      this.enabled = enabled;
      this.size = size;
      this.color = color;
      this.action = function0;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      z0.o_2 $composer = (z0.o_2)composerArg;
      ((Number)changedArg).intValue();
      // Only the stored flags build the dirty mask, so every recomposition through this entry uses
      // the same mask.
      int $dirty = z0.t_2.p(this.changedFlags | 1);
      L0.r_2 modifier = this.modifier;
      X0.c_2 painter = this.painter;
      String label = this.label;
      String hint = this.hint;
      boolean enabled = this.enabled;
      float size = this.size;
      long color = this.color;
      F5.a_2 action = this.action;
      int defaultFlags = this.defaultFlags;
      // The argument order must match t4.h_2.c exactly, because several neighbouring parameters
      // share a type, such as the two Strings.
      t4.h_2.c(modifier, painter, label, hint, enabled, size, color, action, $composer, $dirty, defaultFlags);
      return s5.w_2.a;
   }
}
