/*
 * Routes many camera, capture, activity-result, image, text-input and view callbacks through one
 * class: the kind passed at construction picks a branch in most methods, and target is cast to
 * whatever object that branch serves. Completer methods either store the given completer on the
 * target for later completion or start the work that completes it, then return a label naming the
 * future. Image callbacks pull frames from a source and hand them to a ring buffer, a counted
 * forwarder or an image writer. An instance only works for the interfaces whose branch matches its
 * kind and target type.
 */
package app.scan;

import activity.TaggedRunnable;

import android.content.ClipData;
import android.content.Intent;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.H_2;

import arch.Transform;

import camera.preview.CameraOpenCallback;

import capture.AePreCaptureTask;
import capture.CameraControlCore;
import capture.CameraDescriptor;
import capture.CompleterCallback;
import capture.ImageTimestamps;
import capture.PostCaptureTask;
import capture.ProcessingSession;
import capture.ResultCheck;
import capture.ResultWaiter;
import capture.ScreenFlashTask;
import capture.SessionRequestProcessor;
import capture.StateRelay;
import capture.TorchTask;
import capture.WaitForResultTask;
import capture.ZslControl;

import collections.EmptyItems;

import common.DensityHolder;
import common.Logger;

import core.CameraImage;
import core.ForwardingImageReader;
import core.FrameRequest;
import core.RequestCallback;

import fn.OneArgFunction;

import func.AsyncTransform;
import func.FutureUtils;
import func.TimeoutResolver;

import futures.CompleterFuture;
import futures.FutureCompleter;
import futures.FutureResolver;

import importer.ImportUrisTask;

import input.CommittedContent;
import input.ContentBuilder;
import input.LegacyContentBuilder;
import input.PlatformContentBuilder;
import input.ViewContent;

import inputinfo.ContentDetails;

import io.gallero.demo.documentscanner.MainActivity;
import io.gallero.sdk.barcode.ui.BarcodeScanAndCountView;
import io.gallero.sdk.barcode.ui.BarcodeScannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import launch.ResultLauncher;

import listener.CompleteListener;

import output.FutureSurface;
import output.ProcessedOutput;

import pending.PendingResult;

import result.ResultCallback;

import sizes.SizeFilter;

import state.ValueState;

import support.SupportUtils;

import surface.DeferredSurface;
import surface.ImageAvailableListener;
import surface.ImageSource;
import surface.ProcessorSurface;
import surface.SessionSettings;

import util.KotlinHelpers;

import writer.ImageForwarder;

/**
 * The kind and target must be constructed as a matching pair: a branch casts target without
 * checking, so a mismatch fails with ClassCastException only when that callback fires, not when
 * the router is created.
 */
public final class CallbackRouter implements ResultCallback, FutureResolver, H_2, Transform, RequestCallback, SizeFilter, CameraOpenCallback, AsyncTransform, ImageAvailableListener {
    public final int kind;
    public final Object target;

    public CallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The pending count is raised under the reader's own lock so other users of that lock see a
     * consistent value; the forward itself runs outside the lock.
     */
    private final void countAndForward(ImageSource imageSource) {
        ForwardingImageReader reader = (ForwardingImageReader) target;
        synchronized (reader.lock) {
            reader.pendingCount++;
        }
        reader.forward(imageSource);
    }

    /**
     * Kind 0 turns a readiness flag into a future that waits for a capture result with a timeout,
     * while every other kind simply hands the input to the wrapped function and returns whatever
     * it produces.
     */
    @Override
    public PendingResult applyAsync(Object input) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    WaitForResultTask task = (WaitForResultTask) target;
                    Boolean ready = (Boolean) input;
                    PendingResult result;
                    // Boolean.TRUE.equals treats a null input the same as false, so only an
                    // explicit true starts a wait; anything else yields an already-completed
                    // future holding null.
                    if (Boolean.TRUE.equals(ready)) {
                        long timeoutNanos = task.timeoutNanos;
                        ResultCheck check = new ResultCheck(2);
                        // The timeout is kept in nanoseconds and converted with truncation, so
                        // 1_500_000 ns becomes 1 ms and anything under 1_000_000 ns becomes 0 ms.
                        long toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
                        ResultWaiter waiter = new ResultWaiter(check);
                        CameraControlCore control = task.control;
                        // The waiter must be registered as a result listener before its future is
                        // wrapped, so results arriving during setup still reach it.
                        control.addResultListener(waiter);
                        TaggedRunnable listenerTask = new TaggedRunnable(8, control, waiter);
                        CompleterFuture future = waiter.future;
                        // The tagged task is attached as a listener on the waiter's future and
                        // runs on the control's executor once that future finishes, whether it
                        // completed normally or not.
                        future.delegate.addListener(listenerTask, control.executor);
                        // The waiter's future is bounded by the converted timeout using the task's
                        // scheduler and then wrapped as the pending result the caller chains on.
                        result = SupportUtils.futureOf(new TimeoutResolver(toMillis, future, task.scheduler));
                    } else {
                        result = FutureUtils.immediate(null);
                    }
                    return result;
                }
            default:
                {
                    OneArgFunction function = (OneArgFunction) target;
                    return (PendingResult) function.invoke(input);
                }
        }
    }

    @Override
    public void onResult(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    ((OneArgFunction) ((ValueState) target).getValue()).invoke(value);
                    return;
                }
            default:
                {
                    MainActivity activity = (MainActivity) target;
                    ActivityResult result = (ActivityResult) value;
                    // Only Activity.RESULT_OK (-1) is handled; cancelled results, other codes and
                    // a missing data intent are dropped without any import.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            List uris;
                            // Multi-selection clip data takes precedence over the single data URI;
                            // items or URIs that are null are skipped, so three clip items with
                            // one null URI give a list of two.
                            if (data.getClipData() != null) {
                                ClipData clipData = data.getClipData();
                                int count = clipData != null ? clipData.getItemCount() : 0;
                                ArrayList collected = new ArrayList<>();
                                uris = collected;
                                for (int i = 0; i < count; i++) {
                                    if (clipData != null) {
                                        ClipData.Item itemAt = clipData.getItemAt(i);
                                        Uri uri;
                                        if (itemAt != null) {
                                            uri = itemAt.getUri();
                                        } else {
                                            uri = null;
                                        }
                                        if (uri != null) {
                                            collected.add(uri);
                                        }
                                    }
                                }
                            } else {
                                Uri single = data.getData();
                                // A single URI becomes a one-element list and no URI becomes the
                                // shared empty list, in which case the import task is still
                                // launched with nothing to import.
                                uris = single != null ? ResultLauncher.listOf(single) : EmptyItems.INSTANCE;
                            }
                            // The import runs as a coroutine in the activity's lifecycle scope, so
                            // it is bound to that activity's lifecycle rather than to this
                            // callback.
                            KotlinHelpers.launch(KotlinHelpers.lifecycleScope(activity), null, null, new ImportUrisTask(activity, uris, null), 3);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Every branch returns a text label describing the future; cases 4 and 7 complete the
     * completer at once with null, while the others hand it to code that completes it later.
     */
    @Override
    public String attachCompleter(FutureCompleter completer) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                {
                    CameraControlCore control = (CameraControlCore) target;
                    TaggedRunnable task = new TaggedRunnable(1, control, completer);
                    control.executor.execute(task);
                    return "updateSessionConfigAsync";
                }
            case 3:
                {
                    AePreCaptureTask task = (AePreCaptureTask) target;
                    // The triggered flag is set only after the pre-capture trigger has been handed
                    // the completer, so it marks that a trigger was actually issued.
                    task.control.meteringControl.triggerPreCapture(completer);
                    task.state.triggered = true;
                    return "AePreCapture";
                }
            case 4:
                {
                    ((PostCaptureTask) target).control.focusControl.cancelPreCapture();
                    completer.set(null);
                    return "invokePostCaptureFuture";
                }
            case 5:
                ((ResultWaiter) target).completer = completer;
                return "waitFor3AResult";
            case 6:
                {
                    AtomicReference reference = (AtomicReference) target;
                    // The completer is wrapped and published through the atomic reference so the
                    // code that applies the screen-flash UI can later pick it up from another
                    // thread and complete it.
                    reference.set(new CompleterCallback(0, completer));
                    return "OnScreenFlashUiApplied";
                }
            case 7:
                {
                    ScreenFlashTask task = (ScreenFlashTask) target;
                    // The torch is switched on only when the settings prefer it, but the completer
                    // is completed either way so the capture pipeline never stalls on this step.
                    if (task.settings.isTorchPreferred()) {
                        Logger.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch");
                        task.control.setTorch(true);
                    }
                    completer.set(null);
                    return "EnableTorchInternal";
                }
            case 8:
                ((TorchTask) target).control.torchControl.enableTorch(completer, true);
                return "TorchOn";
            case 11:
                {
                    CompleteListener listener = (CompleteListener) target;
                    listener.completer = completer;
                    // The label includes the listener's own string form so individual request
                    // futures can be told apart.
                    return "RequestCompleteListener[" + listener + "]";
                }
            case 14:
                {
                    FutureSurface surface = (FutureSurface) target;
                    surface.completer = completer;
                    return "SettableFuture hashCode: " + surface.hashCode();
                }
            default:
                ((ProcessedOutput) target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    @Override
    public void onImageAvailable(ImageSource imageSource) {
        switch (kind) {
            case 0:
                {
                    ZslControl control = (ZslControl) target;
                    try {
                        // Taking the latest image drops older queued frames; a null image means
                        // nothing new was available and is ignored.
                        CameraImage image = imageSource.acquireLatestImage();
                        if (image != null) {
                            control.imageRing.enqueue(image);
                        }
                    } catch (IllegalStateException e) {
                        Logger.warn("ZslControlImpl",
                                "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    }
                    return;
                }
            case 1:
                countAndForward(imageSource);
                return;
            default:
                {
                    ImageForwarder forwarder = (ImageForwarder) target;
                    Object lock;
                    lock = forwarder.lock;
                    // The closed check and the acquire both run under the forwarder's lock, so no
                    // image is queued to the writer once the forwarder has been closed.
                    synchronized (lock) {
                        if (!forwarder.closed) {
                            // Unlike the ZSL branch, this takes the next image in order, so one
                            // frame is forwarded per callback without skipping.
                            CameraImage cameraImage = imageSource.acquireNextImage();
                            if (cameraImage != null) {
                                Image image = cameraImage.getImage();
                                if (image != null) {
                                    if (forwarder.overrideTimestamp) {
                                        long timestamp = forwarder.timestamp;
                                        // A timestamp of -1 means none was recorded, so the image
                                        // keeps its own timestamp even when overriding is enabled.
                                        if (timestamp != -1L) {
                                            ImageTimestamps.setTimestamp(image, timestamp);
                                        }
                                    }
                                    forwarder.imageWriter.queueInputImage(image);
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public List filter(ArrayList sizes) {
        Size preferred = (Size) target;
        ArrayList ordered = new ArrayList<>(sizes);
        // Move the preferred size to the front when it is offered
        if (ordered.contains(preferred)) {
            ordered.remove(preferred);
            ordered.add(0, preferred);
        }
        return ordered;
    }

    /**
     * Forwards the frame request unchanged to the wrapped callback.
     */
    @Override
    public void onRequest(FrameRequest request) {
        RequestCallback callback = (RequestCallback) target;
        callback.onRequest(request);
    }

    /**
     * Passes each observed value straight to the state relay.
     */
    @Override
    public void g(Object value) {
        ((StateRelay) target).accept(value);
    }

    /**
     * Turns content committed by an input method into a receive-content call on the view and
     * returns true only when the view consumed all of it.
     */
    public boolean onCommitContent(CommittedContent content, int flags, Bundle extras) {
        View view = (View) target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // On API 25 and above with the lowest flag bit set, read permission is requested first; if
        // that request throws, the content is rejected and false is returned.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentDetails) content.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return handled;
            }
            Parcelable parcelable = (Parcelable) ((ContentDetails) content.impl).unwrap();
            // The caller's extras are copied rather than modified, and a fresh bundle is created
            // when none was given, before the content info is added.
            if (extras == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipData data = new ClipData(((ContentDetails) content.impl).description(), new ClipData.Item(((ContentDetails) content.impl).contentUri()));
        ContentBuilder builder;
        // API 31 and above use the platform-backed builder; older versions use the legacy one,
        // both given the same clip data and source value.
        if (sdkInt >= 31) {
            builder = new PlatformContentBuilder(data, 2);
        } else {
            builder = new LegacyContentBuilder(data, 2);
        }
        builder.setLinkUri(((ContentDetails) content.impl).linkUri());
        builder.setExtras(extras);
        // A null return means no part of the content was left unconsumed, which is the only case
        // reported as handled.
        if (ViewContent.performReceiveContent(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }

    /**
     * Multiplies by the holder's current density, so a density of 2.5 turns 4 into 10.
     */
    public float scale(float value) {
        return ((DensityHolder) target).density.value() * value;
    }

    @Override
    public void onCameraOpen() {
        // Kind 21 notifies the scan-and-count view; every other kind treats target as the plain
        // scanner view.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 21:
                BarcodeScanAndCountView.d((BarcodeScanAndCountView) target);
                return;
            default:
                BarcodeScannerView.a((BarcodeScannerView) target);
                return;
        }
    }

    /**
     * Acts only when the session's state is 2: it builds a request processor over the session
     * surfaces, tells the session processor the capture session started, moves the state to 3,
     * then replays any pending settings and captures; in any other state it does nothing. Always
     * returns null.
     */
    @Override
    public Object apply(Object input) {
        ProcessingSession session = (ProcessingSession) target;
        CameraDescriptor cameraInfo = session.cameraInfo;
        if (session.state == 2) {
            List surfaces = session.sessionConfig.getSurfaces();
            ArrayList processorSurfaces = new ArrayList<>();
            for (DeferredSurface surface : (List<DeferredSurface>) surfaces) {
                // Every surface in the session config must be a processor surface; any other kind
                // makes checkArgument throw and stops the start sequence before the state changes.
                SupportUtils.checkArgument("Surface must be SessionProcessorSurface", surface instanceof ProcessorSurface);
                processorSurfaces.add((ProcessorSurface) surface);
            }
            session.requestProcessor = new SessionRequestProcessor(cameraInfo, processorSurfaces);
            Logger.debug("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + session.instanceId + ")");
            session.sessionProcessor.onCaptureSessionStart(session.requestProcessor);
            session.state = 3;
            SessionSettings pending = session.pendingSettings;
            if (pending != null) {
                // Pending settings and captures are applied only after the request processor and
                // the started state are in place, so they go through the processor just built.
                session.applySettings(pending);
            }
            if (session.pendingCaptures != null) {
                session.issueCaptures(session.pendingCaptures);
                session.pendingCaptures = null;
            }
        }
        return null;
    }
}
