/*
 * A one-argument function class whose caseId, fixed at construction, selects one of many unrelated
 * behaviours, each casting the captured object to its own type. Some cases adjust layer,
 * navigation or layout state. Some free native resources by a numeric handle, and one reacts to
 * camera-mode changes. Others build strings for collections, maps, substrings, enum entries or
 * serial descriptors. Cases 5 and 7 share dispatchString. The captured object must match the type
 * its case casts to, or a ClassCastException is thrown.
 */
package ui.zoom;

import common.CameraHandle;

import navigation.NavigationBuilder;
import navigation.PopUpToBuilder;

import app.canvas.PlacementScope;
import app.canvas.GraphicsLayerScope;

import androidx.lifecycle.LiveData;

import serializers.StringSerializer;

import io.gallero.documentdata.JniDocumentDataExtractor;
import io.gallero.ehicscanner.EhicRecognizer;
import io.gallero.sdk.camera.ZoomRange;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.GalleroCameraXView;
import io.gallero.textpattern.JniTextPatternScanner;

import java.util.Map;

import platform.StringConsumer;

import app.ocr.result.NamedItem;
import app.ocr.result.ResultEmitter;

import cameracore.FrameResult;
import cameracore.Preview;

import cameralifecycle.CameraBinding;
import cameralifecycle.CameraProvider;

import camerastate.CameraMode;

import app.lazy.DisposableEffectScope;
import app.lazy.MutableIntState;

import app.dialog.KotlinIntrinsics;

import app.events.ComponentInfo;
import app.events.SelectionSource;

import app.scan.DisposableAdapter;

import app.camera3.CameraModeSwitchMap;
import app.camera3.CameraViewAction;

import layout.LayoutCoordinates;

import disposables.DisposableTarget;

import collections.CollectionView;
import collections.MapView;

import ranges.IntRange;

import text.KotlinStrings;

import descriptors.SerialDescriptorBuilder;
import descriptors.PolymorphicKind;
import descriptors.SerialDescriptor;
import descriptors.EmptyList;
import descriptors.EnumDescriptor;

import app.callbacks2.PolymorphicHolder;

import lambdas.KClassReference;

import core.Unit;

import functions.Function1;

import lambdas.ArityLambda;

public final class DispatchingLambda extends ArityLambda implements Function1 {
    public final Object captured;
    public final int caseId;

    public DispatchingLambda(int i, Object obj) {
        super(1);
        this.caseId = i;
        this.captured = obj;
    }

    /**
     * Case 5 wraps the string in a NamedItem for the result emitter; every other id, including 7,
     * hands it straight to the string consumer.
     */
    public final void dispatchString(String str) {
        Object obj = this.captured;
        switch (this.caseId) {
            case 5:
                KotlinIntrinsics.checkNotNullParameter("it", str);
                ((ResultEmitter) obj).emit(new NamedItem(str));
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter("it", str);
                ((StringConsumer) obj).accept(str);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.captured;
        switch (this.caseId) {
            case 0:
                // Copies the zoom state onto the graphics layer: the current scale on both axes
                // plus the animated x and y translations, read at placement time.
                PlacementScope placementScope = (PlacementScope) obj;
                KotlinIntrinsics.checkNotNullParameter("$this$placeRelativeWithLayer", placementScope);
                ZoomableState zoomableState = (ZoomableState) obj2;
                float scale = zoomableState.getScale();
                GraphicsLayerScope layerScope = (GraphicsLayerScope) placementScope;
                layerScope.setScaleX(scale);
                layerScope.setScaleY(zoomableState.getScale());
                layerScope.setTranslationX(((Number) zoomableState.translateX.getValue()).floatValue());
                layerScope.setTranslationY(((Number) zoomableState.translateY.getValue()).floatValue());
                return unit;
            case 1:
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder) obj;
                KotlinIntrinsics.checkNotNullParameter("$this$popUpTo", popUpToBuilder);
                // popUpTo becomes inclusive exactly when the captured ComponentInfo is enabled.
                popUpToBuilder.inclusive = ((ComponentInfo) obj2).enabled;
                return unit;
            case 2:
                NavigationBuilder navigationBuilder = (NavigationBuilder) obj;
                KotlinIntrinsics.checkNotNullParameter("$this$navigate", navigationBuilder);
                // Navigates only when a current selection exists. It uses the selection's name as
                // the route and nests a case-1 lambda that captures that selection.
                ComponentInfo current = ((SelectionSource) obj2).current();
                if (!(current == null)) {
                    String str = current.name;
                    navigationBuilder.navigate(str, new DispatchingLambda(1, current));
                }
                return unit;
            case 3:
                KotlinIntrinsics.checkNotNullParameter("$this$DisposableEffect", (DisposableEffectScope) obj);
                // Returns an adapter around the captured target as the effect's result.
                return new DisposableAdapter(12, (DisposableTarget) obj2);
            case 4:
                KotlinIntrinsics.checkNotNullParameter("it", (GalleroCameraXView) obj);
                ((PolygonView) obj2).setVisibility(0);
                return unit;
            case 5:
                dispatchString((String) obj);
                return unit;
            case 6:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) obj;
                KotlinIntrinsics.checkNotNullParameter("coordinates", layoutCoordinates);
                ((MutableIntState) obj2).setIntValue((int) (layoutCoordinates.getSize() & 4294967295L));
                return unit;
            case 7:
                dispatchString((String) obj);
                return unit;
            case 8:
                ((JniDocumentDataExtractor) obj2).clearNative(((Number) obj).longValue());
                return unit;
            case 9:
                ((EhicRecognizer) obj2).cleanCache(((Number) obj).longValue());
                return unit;
            case 10:
                // A null mode maps to -1 and shares the fall-through with switch-map value 2, so
                // both mark the preview as not resumed. Value 1 resumes the preview, and any other
                // value does nothing.
                CameraMode it = (CameraMode) obj;
                int i;
                if (it == null) {
                    i = -1;
                } else {
                    i = CameraModeSwitchMap.ORDINAL_CASES[it.ordinal()];
                }
                if (i != -1) {
                    if (i == 1) {
                        GalleroCameraXView galleroCameraXView = (GalleroCameraXView) obj2;
                        // Resuming happens only while the preview is not already resumed. It sets
                        // the flag, then copies the current min and max zoom into the supported
                        // range when every link in the chain is present. It runs the camera action
                        // only if the provider supports the bound preview. Finally it closes the
                        // open callback, logs and fades out the overlay.
                        if (!galleroCameraXView.previewResumed) {
                            GalleroCameraXView.updatePreviewResumed(galleroCameraXView, true);
                            CameraBinding cameraBinding = galleroCameraXView.cameraBinding;
                            if (cameraBinding != null) {
                                CameraHandle cameraHandle = cameraBinding.owner.cameraHandle;
                                if (!(cameraHandle == null)) {
                                    LiveData zoomState = cameraHandle.zoomState();
                                    if (!(zoomState == null)) {
                                        FrameResult frameResult = (FrameResult) zoomState.getValue();
                                        if (!(frameResult == null)) {
                                            galleroCameraXView.setSupportedZoomRange(new ZoomRange(frameResult.minZoom(), frameResult.maxZoom()));
                                        }
                                    }
                                }
                            }
                            CameraViewAction action = new CameraViewAction(galleroCameraXView, 0);
                            CameraProvider cameraProvider = galleroCameraXView.cameraProvider;
                            if (!(cameraProvider == null)) {
                                Preview preview = galleroCameraXView.preview;
                                if (!(preview == null) && cameraProvider.supports(preview)) {
                                    action.invoke();
                                }
                            }
                            galleroCameraXView.cameraOpenCallback.close();
                            galleroCameraXView.log.debug("GalleroCameraXView", "onCameraOpened called");
                            GalleroCameraXView.fadeOutOverlay(galleroCameraXView);
                        }
                        return unit;
                    }
                    if (i != 2) {
                        return unit;
                    }
                }
                GalleroCameraXView.updatePreviewResumed((GalleroCameraXView) obj2, false);
                return unit;
            case 11:
                ((JniTextPatternScanner) obj2).jniCleanRecognitionQueue(((Number) obj).longValue());
                return unit;
            case 12:
                CollectionView collectionView = (CollectionView) obj2;
                // Substitutes a marker when the collection contains itself, so building the text
                // cannot recurse forever.
                if (obj == collectionView) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
            case 13:
                Map.Entry it2 = (Map.Entry) obj;
                KotlinIntrinsics.checkNotNullParameter("it", it2);
                MapView mapView = (MapView) obj2;
                mapView.getClass();
                StringBuilder sb = new StringBuilder();
                Object key = it2.getKey();
                // Builds key=value, replacing a key or value that is the map itself with a marker
                // to avoid endless recursion.
                if (key == mapView) {
                    key = "(this Map)";
                }
                sb.append(key);
                sb.append('=');
                Object value = it2.getValue();
                if (value == mapView) {
                    value = "(this Map)";
                }
                sb.append(value);
                return sb.toString();
            case 15:
                IntRange range = (IntRange) obj;
                KotlinIntrinsics.checkNotNullParameter("it", range);
                // Returns the part of the captured text covered by the given range.
                return KotlinStrings.substring((CharSequence) obj2, range);
            case 16:
                SerialDescriptorBuilder serialDescriptorBuilder = (SerialDescriptorBuilder) obj;
                KotlinIntrinsics.checkNotNullParameter("$this$buildSerialDescriptor", serialDescriptorBuilder);
                // Describes a polymorphic value as two elements: a string "type" and a "value"
                // whose descriptor is named after the class's simple name. For example, a class
                // Shape gives kotlinx.serialization.Polymorphic<Shape>.
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "type", StringSerializer.INSTANCE);
                PolymorphicHolder polymorphicHolder = (PolymorphicHolder) obj2;
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "value", KotlinIntrinsics.createSerialDescriptor("kotlinx.serialization.Polymorphic<" + ((KClassReference) polymorphicHolder.kClass).getSimpleName() + ">", PolymorphicKind.INSTANCE, new SerialDescriptor[0], EmptyList.INSTANCE));
                KotlinIntrinsics.checkNotNullParameter("<set-?>", polymorphicHolder.name);
                return unit;
            default:
                // Any other id formats the enum entry at the given index as its name and its
                // element's serial name. For example, index 1 with name B and serial name b gives
                // "B: b". An index outside the arrays throws.
                int intValue = ((Number) obj).intValue();
                EnumDescriptor enumDescriptor = (EnumDescriptor) obj2;
                return enumDescriptor.names[intValue] + ": " + enumDescriptor.elements[intValue].getSerialName();
        }
    }
}
