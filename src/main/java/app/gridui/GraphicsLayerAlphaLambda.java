/*
 * A one-argument lambda with two shared instances. Kind 0, held in LOG_NAME, passes its String
 * argument to q4.k_2.j0 under the name "it" and does nothing else. Kind 1, held in
 * ALPHA_ZERO_SCOPE, performs the same call on a graphics-layer scope and then calls b(0.0F) on it.
 */
package app.gridui;

import S0.E_2;
import S0.U_2;

public final class GraphicsLayerAlphaLambda extends G5.l_2 implements F5.c_2 {
   
   public static final GraphicsLayerAlphaLambda ALPHA_ZERO_SCOPE;
   
   public static final GraphicsLayerAlphaLambda LOG_NAME;

   static {
      GraphicsLayerAlphaLambda lambda;
      // The kind-to-field mapping does not follow declaration order: kind 0 goes to LOG_NAME and
      // kind 1 to ALPHA_ZERO_SCOPE.
      lambda = new GraphicsLayerAlphaLambda(0);
      LOG_NAME = lambda;
      lambda = new GraphicsLayerAlphaLambda(1);
      ALPHA_ZERO_SCOPE = lambda;
   }

   public final int kind;

   public GraphicsLayerAlphaLambda(int kind) {
      super(1);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object arg) {
      s5.w_2 unit = s5.w_2.a;
      switch (this.kind) {
         case 0:
            q4.k_2.j0("it", (String)arg);
            return unit;
         default:
            {
               E_2 scope = (E_2)arg;
               q4.k_2.j0("$this$graphicsLayer", scope);
               ((U_2)scope).b(0.0F);
               return unit;
            }
      }
   }
}
