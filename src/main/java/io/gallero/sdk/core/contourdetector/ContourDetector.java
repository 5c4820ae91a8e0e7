/*
 * Wraps a native contour detector whose handle lifecycle SelfDisposable drives: ctor creates the
 * handle, configureNative pushes the cached Config into it, and dtor releases it. Callers reach
 * native detection and settings only through synchronized methods that hand a block to
 * runDisposing, which invokes the block with the handle as a Number. The update methods first
 * replace the Java-side Config through copyWith, so configureNative always replays the latest
 * values. They then push just the changed setting to the current handle.
 */
package io.gallero.sdk.core.contourdetector;

import android.graphics.Bitmap;
import android.graphics.RectF;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.common.AspectRatio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import io.gallero.core.SelfDisposable;

public final class ContourDetector extends SelfDisposable {
    /**
     * Java-side copy of every native setting; the update methods replace it as a whole, so
     * configureNative always reads the latest values.
     */
    public Config config;
    /**
     * Only the value 2 changes behaviour: ctor turns it into the boolean passed to the native
     * constructor.
     */
    public final int detectorType;

    public ContourDetector(int detectorType) {
        super(5_000L);
        Intrinsics.checkNotNullParameter(detectorType, "contourDetectorType");
        this.detectorType = detectorType;
        // The six-argument Config constructor ignores its arguments, so a new detector starts with
        // size score 80, angle score 75, no required aspect ratios and the full unit rectangle
        // 0,0,1,1 as region.
        this.config = new Config(0.0, 0.0, null, null, 15, null);
    }

    @Override
    public final void configureNative(final long handle) {
        setAcceptedSizeScore(handle, this.config.acceptedSizeScore);
        setAcceptedAngleScore(handle, this.config.acceptedAngleScore);
        setRequiredAspectRatios(handle, this.config.requiredAspectRatios);
        RectF rect = this.config.rectOfInterest;
        // The region is sent as origin plus extent, not as corners: RectF(0.1, 0.2, 0.9, 0.8) goes
        // out as x 0.1, y 0.2, width 0.8, height 0.6.
        setRectOfInterest(handle, rect.left, rect.top, rect.width(), this.config.rectOfInterest.height());
    }

    @Override
    public final long ctor() {
        // detectorType 2 passes true to the native constructor; any other value passes false.
        final boolean bl = this.detectorType == 2;
        final long l = this.ctor(bl);
        // A zero handle means native allocation failed, so it is rejected here rather than handed
        // to later native calls.
        if (!(l != 0L ? true : false)) {
            throw new IllegalStateException("Failed to create native resources.".toString());
        }
        return l;
    }

    private final native long ctor(boolean useSecondType);

    /**
     * Static bridges that the local Function1 blocks below use to reach the private native methods
     * with an explicit detector and handle.
     */
    public static final DetectionResult callDetect(ContourDetector detector, long handle, Bitmap bitmap) {
        return detector.detect(handle, bitmap);
    }

    public static final DetectionResult callDetectNV21(ContourDetector detector, long handle, byte[] yuvData, int width, int height) {
        return detector.detectNV21(handle, yuvData, width, height);
    }

    public static final void callSetAcceptedSizeScore(ContourDetector detector, long handle, double score) {
        detector.setAcceptedSizeScore(handle, score);
    }

    public static final void callSetRectOfInterest(ContourDetector detector, long handle, double x, double y, double width, double height) {
        detector.setRectOfInterest(handle, x, y, width, height);
    }

    public static final void callSetRequiredAspectRatios(ContourDetector detector, long handle, List aspectRatios) {
        detector.setRequiredAspectRatios(handle, aspectRatios);
    }

    private final native void setAcceptedSizeScore(long c, double score);

    private final native void setAcceptedAngleScore(long c, double score);

    private final native void setRectOfInterest(long c, double x, double y, double width, double height);

    private final native DetectionResult detect(long c, Bitmap bitmap);

    private final native DetectionResult detectNV21(long c, byte[] yuvData, int width, int height);

    private final native void setRequiredAspectRatios(long c, List<PageAspectRatio> aspectRatios);

    @Override
    public native void dtor(long c);

    /**
     * Synchronized like both update methods, so detection never runs at the same time as a config
     * change on the same instance.
     */
    public final synchronized DetectionResult detectBitmap(final Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        final class DetectBlock extends Lambda implements Function1 {
            public DetectBlock() {
                super(1);
            }

            @Override
            public final Object invoke(Object parameter) {
                // runDisposing supplies the handle boxed as a Number; it is unboxed to the long
                // that the native call expects.
                final long longValue = ((Number) parameter).longValue();
                return ContourDetector.callDetect(ContourDetector.this, longValue, bitmap);
            }
        }
        return (DetectionResult) this.runDisposing(new DetectBlock());
    }

    public final synchronized void updateRectOfInterest(final RectF rectOfInterest) {
        Intrinsics.checkNotNullParameter(rectOfInterest, "rectOfInterest");
        // Mask 7 sets bits 1, 2 and 4, so size score, angle score and aspect ratios are kept from
        // the current config, and only the region comes from the argument.
        this.config = Config.copyWith(this.config, 0.0, null, rectOfInterest, 7);
        final class SetRectBlock extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o1) {
                long longValue = ((Number) o1).longValue();
                ContourDetector contourDetector = ContourDetector.this;
                RectF rect = rectOfInterest;
                // Same origin-plus-extent conversion as configureNative, but read from the
                // argument rather than from the stored config.
                ContourDetector.callSetRectOfInterest(contourDetector, longValue, rect.left, rect.top, rect.width(), rectOfInterest.height());
                return Unit.INSTANCE;
            }

            public SetRectBlock() {
                super(1);
            }
        }
        this.runDisposing(new SetRectBlock());
    }

    public final synchronized void updateRequiredAspectRatios(final List<? extends AspectRatio> requiredPageAspectRatios) {
        Intrinsics.checkNotNullParameter(requiredPageAspectRatios, "requiredPageAspectRatios");
        Config config = this.config;
        // collectionSizeOrDefault presizes the list to the input's size, or to 10 when the input
        // is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(requiredPageAspectRatios, 10));
        Iterator it = requiredPageAspectRatios.iterator();
        while (it.hasNext()) {
            AspectRatio aspectRatio = (AspectRatio) it.next();
            arrayList.add(new PageAspectRatio(aspectRatio.getWidth(), aspectRatio.getHeight()));
        }
        // Mask 11 sets bits 1, 2 and 8, keeping size score, angle score and region while the
        // converted ratios replace the stored list.
        this.config = Config.copyWith(config, 0.0, arrayList, null, 11);
        final class SetAspectRatiosBlock extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o1) {
                long longValue = ((Number) o1).longValue();
                ContourDetector contourDetector = ContourDetector.this;
                Iterable iterable = requiredPageAspectRatios;
                // The block converts the input list again instead of reusing the stored one, so
                // native receives its own list, built at call time; an empty input sends an empty
                // list.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    AspectRatio ar = (AspectRatio) it.next();
                    arrayList2.add(new PageAspectRatio(ar.getWidth(), ar.getHeight()));
                }
                ContourDetector.callSetRequiredAspectRatios(contourDetector, longValue, arrayList2);
                return Unit.INSTANCE;
            }

            public SetAspectRatiosBlock() {
                super(1);
            }
        }
        this.runDisposing(new SetAspectRatiosBlock());
    }

    /**
     * Immutable snapshot of the four detector settings, with value-based equals, hashCode and
     * toString over all four fields.
     */
    public static final class Config {
        public final double acceptedAngleScore;
        public final double acceptedSizeScore;
        public final List<PageAspectRatio> requiredAspectRatios;
        public final RectF rectOfInterest;

        @Override
        public final int hashCode() {
            long doubleToLongBits = Double.doubleToLongBits(this.acceptedSizeScore);
            // Combines the fields as ((size*31 + angle)*31 + ratios)*31 + rect, matching the
            // fields compared in equals; each double is folded into an int by XOR of the two
            // halves of its 64 bits.
            int m = (int) (doubleToLongBits ^ doubleToLongBits >>> 32) * 31;
            long doubleToLongBits2 = Double.doubleToLongBits(this.acceptedAngleScore);
            return this.rectOfInterest.hashCode() + (this.requiredAspectRatios.hashCode() + ((int) (doubleToLongBits2 ^ doubleToLongBits2 >>> 32) + m) * 31) * 31;
        }

        public Config() {
            this(0.0, 0.0, null, null, 15, null);
        }

        public Config(double acceptedSizeScore, double acceptedAngleScore, List<PageAspectRatio> requiredAspectRatios, RectF rectOfInterest) {
            Intrinsics.checkNotNullParameter(requiredAspectRatios, "requiredAspectRatios");
            Intrinsics.checkNotNullParameter(rectOfInterest, "rectOfInterest");
            this.acceptedSizeScore = acceptedSizeScore;
            this.acceptedAngleScore = acceptedAngleScore;
            this.requiredAspectRatios = requiredAspectRatios;
            this.rectOfInterest = rectOfInterest;
        }

        // Always builds the default configuration; the arguments are ignored.
        public Config(double acceptedSizeScore, double acceptedAngleScore, List requiredAspectRatios, RectF rectOfInterest, int mask, DefaultConstructorMarker marker) {
            this(80.0, 75.0, EmptyList.INSTANCE, new RectF(0.0F, 0.0F, 1.0F, 1.0F));
        }

        // Bits set in mask take the value from the given config instead of the argument.
        public static Config copyWith(Config config, double acceptedSizeScore, List requiredAspectRatios, RectF rectOfInterest, int mask) {
            // copyWith has no angle argument, so the angle becomes 0.0 when bit 2 is clear. Mask
            // 15 copies all four fields from config; mask 0 takes size, ratios and rect from the
            // arguments.
            double size = (mask & 1) != 0 ? config.acceptedSizeScore : acceptedSizeScore;
            double angle = (mask & 2) != 0 ? config.acceptedAngleScore : 0.0;
            List ratios = (mask & 4) != 0 ? config.requiredAspectRatios : requiredAspectRatios;
            RectF rect = (mask & 8) != 0 ? config.rectOfInterest : rectOfInterest;
            Objects.requireNonNull(config);
            Intrinsics.checkNotNullParameter(ratios, "requiredAspectRatios");
            Intrinsics.checkNotNullParameter(rect, "rectOfInterest");
            return new Config(size, angle, ratios, rect);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Config)) {
                return false;
            }
            Config config = (Config) obj;
            // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // agrees with the doubleToLongBits hash.
            if (Double.compare(this.acceptedSizeScore, config.acceptedSizeScore) != 0) {
                return false;
            }
            if (Double.compare(this.acceptedAngleScore, config.acceptedAngleScore) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.requiredAspectRatios, config.requiredAspectRatios)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rectOfInterest, config.rectOfInterest)) {
                return false;
            }
            return true;
        }

        @Override
        public final String toString() {
            // For the default config this yields Config(acceptedSizeScore=80.0,
            // acceptedAngleScore=75.0, requiredAspectRatios=[], rectOfInterest=RectF(0.0, 0.0,
            // 1.0, 1.0)).
            StringBuilder sb = new StringBuilder("Config(acceptedSizeScore=");
            sb.append(this.acceptedSizeScore);
            sb.append(", acceptedAngleScore=");
            sb.append(this.acceptedAngleScore);
            sb.append(", requiredAspectRatios=");
            sb.append(this.requiredAspectRatios);
            sb.append(", rectOfInterest=");
            sb.append(this.rectOfInterest);
            sb.append(')');
            return sb.toString();
        }
    }

}
