/*
 * Implements one Kotlin lambda class whose mode field picks one of three behaviours, and each
 * behaviour is exposed as a shared static instance. Modes 0 and 1 map an integer to itself or to
 * its negation. Mode 2 builds an enter/exit pair for an AnimatedContent receiver, using the
 * identity instance as the enter offset function and the negate instance as the exit offset
 * function. Both halves pass 250 as the first timing argument, so a change to that duration must
 * be made at both calls.
 */
package app.screen;

import app.dialog.KotlinIntrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import X.Q_2;
import X.X_2;
import X.d0_2;
import X.e0_2;
import X.m0_2;
import X.p0_2;

import Y.Q0_2;
import Y.R0_2;

public final class AnimatedContentTransform extends Lambda implements Function1 {
   public static final AnimatedContentTransform identity = new AnimatedContentTransform(0);
   public static final AnimatedContentTransform negate = new AnimatedContentTransform(1);
   public static final AnimatedContentTransform animatedContentSpec = new AnimatedContentTransform(2);
   public final int mode;

   public AnimatedContentTransform(int mode) {
      super(1);
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object obj) {
      switch (this.mode) {
         case 0:
            // Mode 0 returns the same integer boxed again, so 40 stays 40.
            int i = ((Number)obj).intValue();
            obj = (Object)Integer.valueOf(i);

            return obj;
         case 1:
            // Mode 1 negates its input, so 40 becomes -40.
            obj = (Object)(-((Number)obj).intValue());

            return obj;
         // Any mode other than 0 or 1 lands here, not only mode 2.
         default:
            KotlinIntrinsics.checkNotNullParameter("$this$AnimatedContent", (X.u_2)obj);
            Q0_2 enterSpec = Y.e_2.s(250, 0, null, 6);
            AnimatedContentTransform enterOffset = AnimatedContentTransform.identity;
            R0_2 visibilityThreshold = androidx.compose.animation.a_2.a;
            X_2 enterSlide = new X_2(2, enterOffset);
            Object enterDefaults = d0_2.b;
            m0_2 enterMotion = new m0_2(enterSpec, enterSlide);
            p0_2 enterData = new p0_2(null, enterMotion, null, null, false, null, 61);
            d0_2 d0 = new d0_2(enterData);
            Q0_2 exitSpec = Y.e_2.s(250, 0, null, 6);
            AnimatedContentTransform exitOffset = AnimatedContentTransform.negate;
            X_2 exitSlide = new X_2(4, exitOffset);
            Object exitDefaults = e0_2.b;
            m0_2 exitMotion = new m0_2(exitSpec, exitSlide);
            p0_2 exitData = new p0_2(null, exitMotion, null, null, false, null, 61);
            e0_2 e0 = new e0_2(exitData);
            return new Q_2(d0, e0);
      }
   }
}
