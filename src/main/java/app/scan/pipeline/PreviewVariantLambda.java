/*
 * Packs several two-argument callbacks into one class, told apart by the variant field. Variants 1
 * and 4 act as capture callbacks: they take a byte array and a CaptureInfo and only pass them
 * through q4.k_2.j0. Every other variant treats its arguments as a composer and a changed mask and
 * draws one sample in renderVariant. Variant 0 draws padded text and 3 a checked toggle. Variant 2
 * draws a full-size q4.k_2.N layout with all flags false, and the default case draws one whose
 * detection status starts as ERROR_TOO_DARK.
 */
package app.scan.pipeline;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import io.gallero.sdk.camera.CaptureInfo;
import io.gallero.sdk.document.DocumentDetectionStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.ui2.S2_2;
import app.ui2.T2_2;
import app.ui2.U2_2;
import app.ui2.e0_2;
import app.ui2.g0_2;

import app.lazy.w1_2;
import app.lazy.y1_2;

public final class PreviewVariantLambda extends Lambda implements Function2 {
    public static final PreviewVariantLambda sampleDefault = new PreviewVariantLambda(0);
    public static final PreviewVariantLambda idleCaptureCallback = new PreviewVariantLambda(1);
    public static final PreviewVariantLambda darkCaptureCallback = new PreviewVariantLambda(4);
    /**
     * Values 1 and 4 select the byte-array branches of invoke; renderVariant is never reached for
     * them.
     */
    public final int variant;

    public PreviewVariantLambda(int variant) {
        super(2);
        this.variant = variant;
    }

    public final void renderVariant(z0.o_2 composer, int changed) {
        L0.o_2 baseModifier = L0.o_2.b;
        y1_2 policy = y1_2.a;
        switch(this.variant) {
            case 0: {
                // When the low bits of changed equal 2 and y() returns true, N() is called and the
                // branch returns without drawing; every branch opens with this same test.
                if((changed & 11) == 2 && ((z0.s_2)composer).y()) {
                    ((z0.s_2)composer).N();
                    return;
                }
                L0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, E4.d_2.d);
                // The text comes from string resource 2131755101 via l5.a_2.Q0. Its style is the
                // entry l read from U2_2.b, copied through r1.K_2.a with Y3.a_2.c.
                String s = l5.a_2.Q0(2131755101, composer);
                w1_2 typographyKey = U2_2.b;
                r1.K_2 baseStyle = ((T2_2)((z0.s_2)composer).l(typographyKey)).l;
                S2_2.b(s, paddedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        r1.K_2.a(0, 16777214, Y3.a_2.c, 0L, 0L, 0L, null, baseStyle, null, null, null, null), composer, 48, 0, 65532);
                return;
            }
            case 2: {
                if((changed & 11) == 2 && ((z0.s_2)composer).y()) {
                    ((z0.s_2)composer).N();
                    return;
                }
                FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                // Eight state objects are requested from G5.k_2.x on each pass, all with policy
                // y1_2.a: six false flags, a PagePreview built with 22, and a null detection
                // status.
                ParcelableSnapshotMutableState state0 = G5.k_2.x(Boolean.FALSE, policy);
                ParcelableSnapshotMutableState state1 = G5.k_2.x(Boolean.FALSE, policy);
                ParcelableSnapshotMutableState state2 = G5.k_2.x(Boolean.FALSE, policy);
                ParcelableSnapshotMutableState state3 = G5.k_2.x(Boolean.FALSE, policy);
                ParcelableSnapshotMutableState state4 = G5.k_2.x(Boolean.FALSE, policy);
                ParcelableSnapshotMutableState state5 = G5.k_2.x(Boolean.FALSE, policy);
                ParcelableSnapshotMutableState previewState = G5.k_2.x(new PagePreview(null, 22), policy);
                ParcelableSnapshotMutableState statusState = G5.k_2.x(null, policy);
                // The idle layout gets idleCaptureCallback and false as its last boolean. Its
                // states go in the order state0, state1, state2, statusState, state3, state4,
                // state5, previewState.
                q4.k_2.N(fillMaxSize, null, NoopActionLambda.idleFirstAction, NoopActionLambda.idleSecondAction, NoopActionLambda.idleThirdAction,
                        NoopActionLambda.idleFourthAction, NoopActionLambda.idleFifthAction, true, state0, state1, state2, statusState, state3,
                        state4, state5, previewState, NoopActionLambda.idleSixthAction, idleCaptureCallback, false, composer, 14380470, 114819072);
                return;
            }
            case 3: {
                if((changed & 11) == 2 && ((z0.s_2)composer).y()) {
                    ((z0.s_2)composer).N();
                    return;
                }
                L0.r_2 toggleModifier = androidx.compose.foundation.layout.d_2.h(baseModifier, 70);
                // The toggle starts checked and is sized 70 through d_2.h. It takes its color from
                // d() of the scheme read at g0_2.a, and its Function0 is toggleAction, which does
                // nothing.
                ParcelableSnapshotMutableState checkedState = G5.k_2.x(Boolean.TRUE, policy);
                w1_2 colorSchemeKey = g0_2.a;
                I1.c_2.f(toggleModifier, true, checkedState, ((e0_2)((z0.s_2)composer).l(colorSchemeKey)).d(), NoopActionLambda.toggleAction, 0, 0, 0f, 0f, 0f, 0f, 0f,
                        composer, 24630, 0, 4064);
                return;
            }
            default: {
                if((changed & 11) == 2 && ((z0.s_2)composer).y()) {
                    ((z0.s_2)composer).N();
                    return;
                }
                FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                ParcelableSnapshotMutableState state0 = G5.k_2.x(Boolean.FALSE, policy);
                ParcelableSnapshotMutableState state1 = G5.k_2.x(Boolean.FALSE, policy);
                // Unlike case 2, state2 starts true and the status starts as ERROR_TOO_DARK.
                ParcelableSnapshotMutableState state2 = G5.k_2.x(Boolean.TRUE, policy);
                ParcelableSnapshotMutableState state3 = G5.k_2.x(Boolean.FALSE, policy);
                ParcelableSnapshotMutableState state4 = G5.k_2.x(Boolean.FALSE, policy);
                ParcelableSnapshotMutableState state5 = G5.k_2.x(Boolean.FALSE, policy);
                ParcelableSnapshotMutableState previewState = G5.k_2.x(new PagePreview(null, 125), policy);
                ParcelableSnapshotMutableState statusState = G5.k_2.x(DocumentDetectionStatus.ERROR_TOO_DARK, policy);
                // States go in a different order from case 2 (state1, state2, state4, statusState,
                // state0, state3, state5). So the true flag state2 lands in the second slot, where
                // case 2 passes state1. The last boolean is true and darkCaptureCallback is
                // passed.
                q4.k_2.N(fillMaxSize, null, NoopActionLambda.darkFirstAction, NoopActionLambda.darkSecondAction, NoopActionLambda.darkThirdAction,
                        NoopActionLambda.darkFourthAction, NoopActionLambda.darkFifthAction, true, state1, state2, state4, statusState, state0,
                        state3, state5, previewState, NoopActionLambda.darkSixthAction, darkCaptureCallback, true, composer, 14380470, 114819072);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        switch(this.variant) {
            case 0: {
                this.renderVariant(((z0.o_2)object0), ((Number)object1).intValue());
                return Unit.INSTANCE;
            }
            case 1: {
                // The capture branches draw nothing. Each argument is cast, which throws
                // ClassCastException on a wrong type, and then passed with its name to q4.k_2.j0.
                q4.k_2.j0("bytes", ((byte[])object0));
                q4.k_2.j0("captureInfo", ((CaptureInfo)object1));
                return Unit.INSTANCE;
            }
            case 2: {
                this.renderVariant(((z0.o_2)object0), ((Number)object1).intValue());
                return Unit.INSTANCE;
            }
            case 3: {
                this.renderVariant(((z0.o_2)object0), ((Number)object1).intValue());
                return Unit.INSTANCE;
            }
            case 4: {
                q4.k_2.j0("bytes", ((byte[])object0));
                q4.k_2.j0("captureInfo", ((CaptureInfo)object1));
                return Unit.INSTANCE;
            }
            default: {
                this.renderVariant(((z0.o_2)object0), ((Number)object1).intValue());
                return Unit.INSTANCE;
            }
        }
    }
}
