/*
 * Suspend lambda run once per collected event: invoke builds a fresh instance holding the event in
 * pendingInput, runs its body and returns Unit. The body casts that input to ScanEvent and passes
 * it, together with the captured scan data, navigation controller, options and context, to
 * MainActivity.handleEffect.
 */
package app.di2;

import android.content.Context;

import app.dialog.KotlinIntrinsics;
import app.events.ScanEvent;
import app.navigation.NavController;
import app.scan.ScanOptions;
import app.state.StateViewModel;

import io.gallero.demo.documentscanner.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Hands each event collected from the event channel to the activity's effect handler. */
public final class ScanResultCoroutine extends SuspendLambda implements Function2 {

    public final Context context;
    public final StateViewModel scanData;
    public final ScanOptions options;
    public final NavController navController;
    public final boolean isOpen;
    public final MainActivity activity;

    /**
     * The continuation comes before isOpen, so callers building a template pass null in the
     * second-to-last slot.
     */
    public ScanResultCoroutine(Context context, NavController navController, ScanOptions options,
            StateViewModel scanData, MainActivity activity, Continuation completion, boolean isOpen) {
        super(2, completion);
        this.activity = activity;
        this.scanData = scanData;
        this.navController = navController;
        this.isOpen = isOpen;
        this.options = options;
        this.context = context;
    }

    @Override
    public final Continuation create(Object pendingInput, Continuation continuation) {
        ScanResultCoroutine coroutine = new ScanResultCoroutine(context, navController, options, scanData, activity, continuation, isOpen);
        // Set before invokeSuspend runs, since the body reads the event from this field.
        coroutine.pendingInput = pendingInput;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scanEvent, Object continuation) {
        ScanResultCoroutine coroutine = (ScanResultCoroutine) create(scanEvent, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.rethrowFailure(result);
        // Input that is not a ScanEvent throws ClassCastException here.
        MainActivity.handleEffect(activity, (ScanEvent) pendingInput, scanData, navController, options, context);
        return Unit.INSTANCE;
    }
    /**
     * Null on instances built by the constructor; only copies made by create carry an event.
     */
    public Object pendingInput;
}
