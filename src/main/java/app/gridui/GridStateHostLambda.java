/*
 * A recomposition entry that calls q4.k_2.j again with the captured grid state, drag state, item
 * index, modifier and content. The incoming changed value is read and discarded. The dirty mask is
 * changedFlags with the lowest bit set, passed through z0.t_2.p. defaultFlags is forwarded
 * unchanged.
 */
package app.gridui;

public final class GridStateHostLambda extends G5.l_2 implements F5.e_2 {
   
   public final g0.n_2 gridState;
   
   public final GridDragState dragState;
   
   /**
    * The item index is passed through so the recomposed content is tied to the same slot it was
    * created for.
    */
   public final int index;
   
   public final L0.r_2 modifier;
   
   public final F5.h_2 content;
   
   public final int changedFlags;
   
   public final int defaultFlags;

   public GridStateHostLambda(g0.n_2 gridState, GridDragState dragState, int index, L0.r_2 modifier, F5.h_2 contentFunction, int changedFlags, int defaultFlags) {
      super(2);
      this.gridState = gridState;
      this.dragState = dragState;
      this.index = index;
      this.modifier = modifier;
      this.content = contentFunction;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      z0.o_2 $composer = (z0.o_2)composerArg;
      ((Number)changedArg).intValue();
      // As in the other wrapper lambdas, the current changed argument does not reach the call;
      // only the stored flags do.
      int $dirty = z0.t_2.p(this.changedFlags | 1);
      g0.n_2 gridState = this.gridState;
      GridDragState dragState = this.dragState;
      int index = this.index;
      F5.h_2 content = this.content;
      q4.k_2.j(gridState, dragState, index, this.modifier, content, $composer, $dirty, this.defaultFlags);
      return s5.w_2.a;
   }
}
