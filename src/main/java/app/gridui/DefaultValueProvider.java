/*
 * A zero-argument lambda with three shared instances told apart by kind. Kinds 0 and 1 do nothing
 * and return the unit value. Every other kind, which here means only kind 2, returns a new R0.c_2
 * built from 0L.
 */
package app.gridui;

public final class DefaultValueProvider extends G5.l_2 implements F5.a_2 {
   
   public static final DefaultValueProvider NO_OP_ACTION;
   
   public static final DefaultValueProvider NO_OP_CALLBACK;
   
   public static final DefaultValueProvider ZERO_OFFSET_PROVIDER;

   static {
      DefaultValueProvider provider;
      provider = new DefaultValueProvider(0);
      NO_OP_ACTION = provider;
      provider = new DefaultValueProvider(1);
      NO_OP_CALLBACK = provider;
      provider = new DefaultValueProvider(2);
      ZERO_OFFSET_PROVIDER = provider;
   }

   public final int kind;

   public DefaultValueProvider(int kind) {
      super(0);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      Object result = s5.w_2.a;
      // Kinds 0 and 1 fall through to the same break, so NO_OP_ACTION and NO_OP_CALLBACK behave
      // the same.
      switch (this.kind) {
         case 0:
         case 1:
            break;
         default:
            // A fresh object is created on each call rather than one being shared.
            result = new R0.c_2(0L);
            break;
      }
      return result;
   }
}
