/*
 * Holds the state for dragging items within a grid. It keeps the grid state, a scope used to
 * launch blocks, and the reorder callback. It also keeps snapshot states for the node offset,
 * pointer, dragged position, dragged item, target item and running job, plus two animatables.
 * Other lambdas in the package write these states as a drag runs, and DragEndLambda reads them
 * when the drag ends. findItemAt hit-tests a position against the grid's visible items. resetDrag
 * clears the position and both items, then passes DragResetBlock to q4.k_2.X0 with the scope.
 */
package app.gridui;

import R5.D_2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import g0.N_2;

import java.util.Iterator;

import app.lazy.y1_2;

public final class GridDragState {
   
   /**
    * Source of the visible item list that findItemAt and ItemOffsetLambda scan.
    */
   public final N_2 gridState;
   
   public final D_2 scope;
   
   public final F5.e_2 onPageOrderChanged;
   
   public final ParcelableSnapshotMutableState dragOffsetState;
   
   public final ParcelableSnapshotMutableState pointerState;
   
   public final ParcelableSnapshotMutableState draggedPosition;
   
   public final Y.d_2 animatedX;
   
   public final Y.d_2 animatedY;
   
   public final ParcelableSnapshotMutableState draggedItem;
   
   public final ParcelableSnapshotMutableState targetItem;
   
   public final ParcelableSnapshotMutableState dragJob;

   public GridDragState(N_2 gridState, D_2 scope, F5.e_2 onPageOrderChanged) {
      q4.k_2.j0("gridState", gridState);
      q4.k_2.j0("scope", scope);
      q4.k_2.j0("onPageOrderChanged", onPageOrderChanged);
      this.gridState = gridState;
      this.scope = scope;
      this.onPageOrderChanged = onPageOrderChanged;
      // The node offset starts as the packed pair (0, 0).
      long packedZero = l5.a_2.h(0, 0);
      D1.j_2 initialPosition = new D1.j_2(packedZero);
      y1_2 policy = y1_2.a;
      this.dragOffsetState = G5.k_2.x(initialPosition, policy);
      long pointerZero = H0.j_2.b(0.0F, 0.0F);
      this.pointerState = G5.k_2.x(new R0.c_2(pointerZero), policy);
      long positionZero = H0.j_2.b(0.0F, 0.0F);
      this.draggedPosition = G5.k_2.x(new R0.c_2(positionZero), policy);
      // Both animatables start at 0.
      this.animatedX = Y.e_2.a(0.0F);
      this.animatedY = Y.e_2.a(0.0F);
      this.draggedItem = G5.k_2.x(null, policy);
      this.targetItem = G5.k_2.x(null, policy);
      // Holds the running job that DragEndLambda stops and clears; it is null when no drag job
      // exists.
      this.dragJob = G5.k_2.x(null, policy);
   }

   // Offsets and sizes are packed: x in the high 32 bits, y in the low 32 bits.
   public static g0.k_2 findItemAt(N_2 gridState, long position) {
      // A linear scan in list order; returns null when no visible item contains the position.
      Iterator iterator = ((Iterable)((g0.x_2)gridState.g()).g).iterator();
      while (true) {
         Object candidate;
         if (iterator.hasNext()) {
            candidate = iterator.next();
            g0.y_2 item = (g0.y_2)(g0.k_2)candidate;
            long itemOffset = item.q;
            long itemSize = item.p;
            int x = (int)R0.c_2.e(position);
            // Edges are inclusive. An item at x 100 with width 50 matches x from 100 through 150,
            // so a point on an edge shared with the next item hits whichever item is listed first.
            if ((int)(itemOffset >> 32) > x || x > (int)(itemOffset >> 32) + (int)(itemSize >> 32)) {
               continue;
            }
            // The top comes from the low 32 bits of the offset, and the height from the low 32
            // bits of the size.
            int top = (int)(item.q & 0xffffffffL);
            int y = (int)R0.c_2.f(position);
            if (top > y || y > (int)(0xffffffffL & itemSize) + top) {
               continue;
            }
         } else {
            candidate = null;
         }
         return (g0.k_2)candidate;
      }
   }

   /**
    * Neither dragJob nor dragOffsetState is touched here, which is why DragEndLambda clears the
    * job itself before calling this.
    */
   public final void resetDrag() {
      long zero = H0.j_2.b(0.0F, 0.0F);
      R0.c_2 zeroOffset = new R0.c_2(zero);
      this.draggedPosition.setValue(zeroOffset);
      this.draggedItem.setValue(null);
      this.targetItem.setValue(null);
      DragResetBlock block = new DragResetBlock(this, null);
      // The reset block is handed to the scope after the states are cleared, so it starts from the
      // zeroed position.
      q4.k_2.X0(this.scope, null, null, block, 3);
   }
}
