/*
 * A one-argument lambda used by the drag handling of GridDragState. Kind 0 stores the K() value of
 * the given layout coordinates in dragOffsetState. Every other kind starts a drag from an offset:
 * it stores the offset in pointerState and hit-tests it with findItemAt. When a dragged item is
 * set, it zeroes draggedPosition and passes DragStartBlock and then DragStartSecondBlock to
 * q4.k_2.X0 with the drag scope.
 */
package app.gridui;

import R5.D_2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.lazy.n0_2;

public final class LayoutCoordinatesLambda extends G5.l_2 implements F5.c_2 {

   public final int kind;
   
   public final GridDragState dragState;

   public LayoutCoordinatesLambda(GridDragState dragState, int kind) {
      super(1);
      this.kind = kind;
      this.dragState = dragState;
   }

   @Override
   public final Object invoke(Object arg) {
      s5.w_2 unit = s5.w_2.a;
      int kind = this.kind;
      GridDragState dragState = this.dragState;
      switch (kind) {
         case 0:
            {
               h1.w_2 layoutCoordinates = (h1.w_2)arg;
               q4.k_2.j0("layoutCoordinates", layoutCoordinates);
               n0_2 dragOffsetState = dragState.dragOffsetState;
               long position = layoutCoordinates.K();
               dragOffsetState.setValue(new D1.j_2(position));
               return unit;
            }
         default:
            {
               long startOffset = ((R0.c_2)arg).a;
               dragState.pointerState.setValue(new R0.c_2(startOffset));
               g0.k_2 item = GridDragState.findItemAt(dragState.gridState, startOffset);
               ParcelableSnapshotMutableState draggedItem = dragState.draggedItem;
               // A miss does not clear draggedItem, so the check below still passes if an item was
               // left set by an earlier drag that was not reset.
               if (item != null) {
                  draggedItem.setValue(item);
               }
               if ((g0.k_2)draggedItem.getValue() != null) {
                  // The dragged position restarts from (0, 0) before either block is launched.
                  long zero = H0.j_2.b(0.0F, 0.0F);
                  R0.c_2 zeroOffset = new R0.c_2(zero);
                  dragState.draggedPosition.setValue(zeroOffset);
                  DragStartBlock startBlock = new DragStartBlock(dragState, null);
                  D_2 scope = dragState.scope;
                  q4.k_2.X0(scope, null, null, startBlock, 3);
                  // Two separate blocks are launched on the same scope, one after the other.
                  q4.k_2.X0(scope, null, null, new DragStartSecondBlock(dragState, null), 3);
               }
               return unit;
            }
      }
   }
}
