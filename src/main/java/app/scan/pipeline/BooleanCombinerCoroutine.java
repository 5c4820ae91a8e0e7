/*
 * Combines two booleans with AND when kind is 0 and with OR for any other kind, in the shape of a
 * three-argument suspend function. invoke unboxes the arguments and calls combine. combine builds
 * a fresh instance of the same kind, stores the pair in its fields and calls invokeSuspend
 * directly, so the answer comes back without suspending.
 */
package app.scan.pipeline;

import app.dialog.KotlinIntrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BooleanCombinerCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public boolean first;
  public boolean second;
  /**
   * 0 selects AND and every other value selects OR. combine copies it into each instance it
   * creates.
   */
  public final int kind;

  public BooleanCombinerCoroutine(int kind, Continuation completion) {
    super(3, completion);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object first, Object second, Object completion) {
    // Both branches are identical; the kind takes effect inside combine and invokeSuspend.
    switch (this.kind) {
      case 0:
        return this.combine((Boolean)first, (Boolean)second, (Continuation)completion);
      default:
        return this.combine((Boolean)first, (Boolean)second, (Continuation)completion);
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    int kind = this.kind;
    boolean matched = true;
    switch (kind) {
      case 0: {
        // both values must be set
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(result);
        boolean first = this.first;
        boolean second = this.second;
        // AND: first true and second false gives false, and only both true returns matched, which
        // is true.
        return !first || !second ? false : matched;
      }
      default: {
        // either value is enough
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(result);
        boolean first = this.first;
        boolean second = this.second;
        // OR: first false and second true gives true, and only both false gives false.
        return !first && !second ? false : matched;
      }
    }
  }


  public final Boolean combine(boolean first, boolean second, Continuation completion) {
    Unit unit = Unit.INSTANCE;
    switch (this.kind) {
      case 0: {
        BooleanCombinerCoroutine combiner = new BooleanCombinerCoroutine(0, completion);
        combiner.first = first;
        combiner.second = second;
        return (Boolean)combiner.invokeSuspend(unit);
      }
      default: {
        BooleanCombinerCoroutine combiner = new BooleanCombinerCoroutine(1, completion);
        combiner.first = first;
        combiner.second = second;
        return (Boolean)combiner.invokeSuspend(unit);
      }
    }
  }
}
