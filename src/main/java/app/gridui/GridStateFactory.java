/*
 * A zero-argument factory whose single shared instance returns a new N_2(0, 0) grid state on every
 * call.
 */
package app.gridui;

import g0.N_2;

public final class GridStateFactory extends G5.l_2 implements F5.a_2 {
   
   public static final GridStateFactory INSTANCE;

   static {
      GridStateFactory factory = new GridStateFactory(0);
      INSTANCE = factory;
   }

   @Override
   public final Object invoke() {
      return new N_2(0, 0);
   }

   public GridStateFactory(int arity) {
      super(arity);
   }
}
