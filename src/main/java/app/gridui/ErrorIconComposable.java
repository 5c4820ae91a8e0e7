/*
 * A composable lambda with two bodies chosen by kind. Kind 0, the DEFAULT_INSTANCE, draws the
 * error vector. It builds the vector only on first use, stores it in the static field B.q_2.e, and
 * reuses it on every later call. Every other kind opens a layout node and calls I1.c_2.w. That
 * call receives a TRUE Boolean state, the Rename title and message, a text state seeded with a
 * fixed string, the Cancel and Ok labels, the NO_OP_CALLBACK provider and the kind 0
 * GraphicsLayerAlphaLambda. Both bodies return early through N() when the changed mask ANDed with
 * 11 equals 2 and y() returns true.
 */
package app.gridui;

import S0.Z_2;

import Y0.J_2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import h1.P_2;

import java.util.ArrayList;

import app.ui2.h1_2;

import app.lazy.A0_2;
import app.lazy.y1_2;

public final class ErrorIconComposable extends G5.l_2 implements F5.e_2 {
   
   public static final ErrorIconComposable DEFAULT_INSTANCE = new ErrorIconComposable(0);

   public final int kind;

   public ErrorIconComposable(int kind) {
      super(2);
      this.kind = kind;
   }

   public final void renderContent(z0.o_2 $composer, int $changed) {
      switch (this.kind) {
         case 0:
            {
               if (($changed & 11) == 2) {
                  z0.s_2 $composer2 = (z0.s_2)$composer;
                  if ($composer2.y()) {
                     $composer2.N();
                     return;
                  }
               }

               // Cached vector for the "Filled.Error" icon, built on first use.
               Y0.g_2 errorIcon = B.q_2.e;
               // The building block runs only while the static field is null; after the vector is
               // stored, compositions skip straight to drawing.
               if (errorIcon == null) {
                  // The builder is given the vector's name and its 24-unit sizes; the remaining
                  // arguments are passed unchanged.
                  Y0.e_2 builder = new Y0.e_2("Filled.Error", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  int fillType = J_2.a;
                  Z_2 fill = new Z_2(S0.v_2.b);
                  Y0.h_2 path = new Y0.h_2();
                  path.g(12.0F, 2.0F);
                  // nodes is the path's own list field a. Nodes added directly here and whatever
                  // the path methods record there end up in the same list.
                  ArrayList nodes = path.a;
                  nodes.add(new Y0.m_2(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F));
                  path.i(4.48F, 10.0F, 10.0F, 10.0F);
                  path.i(10.0F, -4.48F, 10.0F, -10.0F);
                  nodes.add(new Y0.r_2(17.52F, 2.0F, 12.0F, 2.0F));
                  // The path has three subpaths, each ending with a(). The first starts at (12,
                  // 2). The second starts at (13, 17) and moves by steps of 2. The third starts at
                  // (13, 13).
                  path.a();
                  path.g(13.0F, 17.0F);
                  path.d(-2.0F);
                  path.k(-2.0F);
                  path.d(2.0F);
                  path.k(2.0F);
                  path.a();
                  path.g(13.0F, 13.0F);
                  path.d(-2.0F);
                  path.e(11.0F, 7.0F);
                  path.d(2.0F);
                  path.k(6.0F);
                  path.a();
                  // The node list and the fill must be added to the builder before b() turns it
                  // into the vector.
                  Y0.e_2.a(builder, nodes, fill);
                  errorIcon = builder.b();
                  B.q_2.e = errorIcon;
               }

               // Draws the vector with a null label and the remaining arguments at their defaults.
               h1_2.b(errorIcon, null, null, 0L, $composer, 48, 12);
               return;
            }
         default:
            {
               if (($changed & 11) == 2) {
                  z0.s_2 $composer2 = (z0.s_2)$composer;
                  if ($composer2.y()) {
                     $composer2.N();
                     return;
                  }
               }

               L0.i_2 alignment = L0.b_2.e;
               L0.o_2 baseModifier = L0.o_2.b;
               P_2 measurePolicy = e0.r_2.e(alignment, false);
               z0.s_2 $composer2 = (z0.s_2)$composer;
               int keyHash = $composer2.P;
               A0_2 locals = $composer2.n();
               L0.r_2 materializedModifier = N.h_2.V($composer, baseModifier);
               j1.l_2.m.getClass();
               j1.j_2 nodeFactory = j1.k_2.b;
               // As in the caption row, any applier other than a z0.f_2 ends at the throw.
               if (!($composer2.a instanceof z0.f_2)) {
                  l5.a_2.j0();
                  throw null;
               }
               $composer2.X();
               if ($composer2.O) {
                  $composer2.m(nodeFactory);
               } else {
                  $composer2.g0();
               }

               l5.a_2.E0($composer, measurePolicy, j1.k_2.f);
               l5.a_2.E0($composer, locals, j1.k_2.e);
               j1.i_2 keyHashSetter = j1.k_2.i;
               // The key hash is written only when O is set or the stored value differs.
               if ($composer2.O || !q4.k_2.W($composer2.I(), keyHash)) {
                  X.s_2.x(keyHash, $composer2, keyHash, keyHashSetter);
               }

               l5.a_2.E0($composer, materializedModifier, j1.k_2.c);
               y1_2 policy = y1_2.a;
               // The text state starts from a fixed string, and the visibility-like first argument
               // is a Boolean state created inline as TRUE.
               ParcelableSnapshotMutableState nameState = G5.k_2.x("ScanbotSDK1231554545", policy);
               I1.c_2.w(G5.k_2.x(Boolean.TRUE, policy), "Rename", "Please enter a new name for the document.", nameState,
                       "Cancel", "Ok", DefaultValueProvider.NO_OP_CALLBACK, GraphicsLayerAlphaLambda.LOG_NAME, $composer, 14377392);
               // Closes the node opened by X().
               $composer2.q(true);
               return;
            }
      }
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      s5.w_2 unit = s5.w_2.a;
      // The switch only casts the arguments; renderContent does the branching on kind.
      switch (this.kind) {
         case 0:
            this.renderContent((z0.o_2)composerArg, ((Number)changedArg).intValue());
            return unit;
         default:
            this.renderContent((z0.o_2)composerArg, ((Number)changedArg).intValue());
            return unit;
      }
   }
}
