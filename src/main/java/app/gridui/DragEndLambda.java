/*
 * Finishes a grid drag held in GridDragState. Kind 0 first reads the indices of the dragged and
 * target items. It then calls f(null) on any stored job, clears dragJob and calls resetDrag. Last,
 * it reports the move to onPageOrderChanged when the two indices differ. Every other kind does the
 * same work but without reading indices or reporting.
 */
package app.gridui;

import R5.h0_2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class DragEndLambda extends G5.l_2 implements F5.a_2 {

   public final int kind;
   
   public final GridDragState dragState;

   public DragEndLambda(GridDragState dragState, int kind) {
      super(0);
      this.kind = kind;
      this.dragState = dragState;
   }

   public final void finishDrag() {
      int kind = this.kind;
      GridDragState dragState = this.dragState;
      switch (kind) {
         case 0:
            {
               g0.k_2 dragged = (g0.k_2)dragState.draggedItem.getValue();
               // -1 marks a missing item. If both items are null, both indices are -1 and no
               // report is made. If only the target is null, say from index 3, the callback
               // receives (3, -1).
               int toIndex = -1;
               int fromIndex;
               if (dragged != null) {
                  fromIndex = ((g0.y_2)dragged).a;
               } else {
                  fromIndex = -1;
               }
               g0.k_2 target = (g0.k_2)dragState.targetItem.getValue();
               if (target != null) {
                  toIndex = ((g0.y_2)target).a;
               }
               // Both indices are read before resetDrag, which sets draggedItem and targetItem to
               // null.
               ParcelableSnapshotMutableState jobState = dragState.dragJob;
               h0_2 job = (h0_2)jobState.getValue();
               if (job != null) {
                  job.f(null);
               }
               jobState.setValue(null);
               dragState.resetDrag();
               // Dropping an item back on its own slot gives equal indices, so no reorder is
               // reported.
               if (fromIndex != toIndex) {
                  Integer from = fromIndex;
                  Integer to = toIndex;
                  dragState.onPageOrderChanged.invoke(from, to);
               }
               return;
            }
         default:
            {
               h0_2 job = (h0_2)dragState.dragJob.getValue();
               if (job != null) {
                  job.f(null);
               }
               dragState.dragJob.setValue(null);
               dragState.resetDrag();
               return;
            }
      }
   }

   @Override
   public final Object invoke() {
      s5.w_2 unit = s5.w_2.a;
      switch (this.kind) {
         case 0:
            this.finishDrag();
            return unit;
         default:
            this.finishDrag();
            return unit;
      }
   }
}
