/*
 * A zero-argument action that, each time it is called, builds a StateAnimationBlock from the
 * captured state, onDone callback, provider and the value 1.0F, and passes it to q4.k_2.X0 with
 * the captured scope.
 */
package app.gridui;

import R5.D_2;

import app.lazy.n0_2;

public final class ScopedLaunchLambda extends G5.l_2 implements F5.a_2 {
   
   public final D_2 scope;
   
   public final n0_2 state;
   
   public final F5.a_2 onDone;
   
   public final X3.A_2 provider;

   public ScopedLaunchLambda(D_2 scope, n0_2 state, F5.a_2 function0, X3.A_2 provider) {
      super(0);
      this.scope = scope;
      this.state = state;
      this.onDone = function0;
      this.provider = provider;
   }

   @Override
   public final Object invoke() {
      // A new block is created on each call, so repeated calls hand the scope separate blocks.
      StateAnimationBlock block = new StateAnimationBlock(this.state, this.onDone, this.provider, 1.0F, null);
      q4.k_2.X0(this.scope, null, null, block, 3);
      return s5.w_2.a;
   }
}
