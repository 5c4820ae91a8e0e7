/*
 * A graphics-layer lambda that shifts an item's layer onto the slot of a neighbouring visible
 * item. Kind 0 targets the item at index - 1, and every other kind targets index + 1. The
 * neighbour index is first written into the shared G5.w_2 holder. Both items are then found in the
 * grid's visible list by their a index. Finally u and w receive the offset differences and b(1.0F)
 * is set. When the neighbour is not visible, only b(0.0F) is set and the translation is left as it
 * was.
 */
package app.gridui;

import S0.E_2;
import S0.U_2;

import java.util.Iterator;

public final class ItemOffsetLambda extends G5.l_2 implements F5.c_2 {

   public final int kind;
   
   /**
    * A shared holder whose field a receives the neighbour index each time the lambda runs.
    */
   public final G5.w_2 offset;
   
   public final int index;
   
   public final GridDragState dragState;

   public ItemOffsetLambda(G5.w_2 offset, int index, GridDragState dragState, int kind) {
      super(1);
      this.kind = kind;
      this.offset = offset;
      this.index = index;
      this.dragState = dragState;
   }

   // Moves the layer from this item's position onto its neighbour's, or hides it if there is none.
   public final void applyItemOffset(E_2 scope) {
      int kind = this.kind;
      // Used as the current item's y when the current item is not visible.
      int fallback = 0;
      Object neighbour = null;
      GridDragState dragState = this.dragState;
      G5.w_2 offset = this.offset;
      int index = this.index;
      switch (kind) {
         case 0:
            {
               q4.k_2.j0("$this$graphicsLayer", scope);
               // Written before the lookup, so the holder keeps the neighbour index even when that
               // neighbour is not visible.
               offset.a = index - 1;
               Iterator iterator = ((Iterable)((g0.x_2)dragState.gridState.g()).g).iterator();
               Object candidate;
               // Stops at the first item whose a equals index and leaves candidate null if none
               // matches.
               do {
                  if (!iterator.hasNext()) {
                     candidate = null;
                     break;
                  }
                  candidate = iterator.next();
               } while (((g0.y_2)(g0.k_2)candidate).a != index);
               g0.k_2 currentItem = (g0.k_2)candidate;
               for (Object item : ((g0.x_2)dragState.gridState.g()).g) {
                  if (((g0.y_2)(g0.k_2)item).a == offset.a) {
                     neighbour = item;
                     break;
                  }
               }
               g0.k_2 neighbourItem = (g0.k_2)neighbour;
               if (neighbourItem != null) {
                  // A missing current item counts as x 0, so the layer moves by the neighbour's
                  // full x offset.
                  int currentX = currentItem != null ? (int)(((g0.y_2)currentItem).q >> 32) : 0;
                  long neighbourOffset = ((g0.y_2)neighbourItem).q;
                  // For example, with the current item at (200, 300) and the neighbour at (0,
                  // 300), translationX is -(200 - 0) = -200 and translationY is -(300 - 300) = 0,
                  // which moves the layer left onto the neighbour.
                  int translationX = -(currentX - (int)(neighbourOffset >> 32));
                  int translationY = -((currentItem != null ? (int)(((g0.y_2)currentItem).q & 0xffffffffL) : fallback) - (int)(0xffffffffL & neighbourOffset));
                  float x = translationX;
                  U_2 layer = (U_2)scope;
                  layer.u(x);
                  layer.w(translationY);
                  layer.b(1.0F);
               } else {
                  ((U_2)scope).b(0.0F);
               }
               return;
            }
         default:
            {
               q4.k_2.j0("$this$graphicsLayer", scope);
               // Same lookup and translation as kind 0, but toward the following item. For the
               // last visible item, no neighbour is found and b(0.0F) is set.
               offset.a = index + 1;
               Iterator iterator = ((Iterable)((g0.x_2)dragState.gridState.g()).g).iterator();
               Object candidate;
               do {
                  if (!iterator.hasNext()) {
                     candidate = null;
                     break;
                  }
                  candidate = iterator.next();
               } while (((g0.y_2)(g0.k_2)candidate).a != index);
               g0.k_2 currentItem = (g0.k_2)candidate;
               for (Object item : ((g0.x_2)dragState.gridState.g()).g) {
                  if (((g0.y_2)(g0.k_2)item).a == offset.a) {
                     neighbour = item;
                     break;
                  }
               }
               g0.k_2 neighbourItem = (g0.k_2)neighbour;
               if (neighbourItem != null) {
                  int currentX = currentItem != null ? (int)(((g0.y_2)currentItem).q >> 32) : 0;
                  long neighbourOffset = ((g0.y_2)neighbourItem).q;
                  int translationX = -(currentX - (int)(neighbourOffset >> 32));
                  int translationY = -((currentItem != null ? (int)(((g0.y_2)currentItem).q & 0xffffffffL) : fallback) - (int)(0xffffffffL & neighbourOffset));
                  float x = translationX;
                  U_2 layer = (U_2)scope;
                  layer.u(x);
                  layer.w(translationY);
                  layer.b(1.0F);
               } else {
                  ((U_2)scope).b(0.0F);
               }
               return;
            }
      }
   }

   @Override
   public final Object invoke(Object arg) {
      s5.w_2 unit = s5.w_2.a;
      // Both cases call applyItemOffset, which branches on kind itself.
      switch (this.kind) {
         case 0:
            this.applyItemOffset((E_2)arg);
            return unit;
         default:
            this.applyItemOffset((E_2)arg);
            return unit;
      }
   }
}
