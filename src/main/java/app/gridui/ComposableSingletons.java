/*
 * Holds one shared composable lambda, built once at class load, that wraps the error icon content
 * of ErrorIconComposable kind 0.
 */
package app.gridui;

public abstract class ComposableSingletons {
   
   public static final H0.c_2 errorIconLambda;

   static {
      ErrorIconComposable content = ErrorIconComposable.DEFAULT_INSTANCE;
      Object marker = H0.d_2.a;
      errorIconLambda = new H0.c_2(-2043840170, content, false);
   }
}
