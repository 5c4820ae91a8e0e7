/*
 * Suspend lambda that, run with a coroutine scope, starts two collections in the activity's
 * lifecycle scope and returns at once. One runs a PreviewUpdateJob over the activity's
 * coroutineScope value, the other a ScanResultCoroutine over the event channel's events. Both get
 * the same captured context, navigation controller, options, scan data, activity and isOpen.
 * create copies those captured values into a fresh instance for each run.
 */
package app.di2;

import android.content.Context;

import app.dialog.KotlinIntrinsics;
import app.events.EventChannel;
import app.navigation.NavController;
import app.scan.ScanOptions;
import app.state.StateViewModel;
import app.util.CloseableUtils;

import io.gallero.demo.documentscanner.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Starts collecting the activity's flow and the event channel's events in the activity's lifecycle scope. */
public final class LaunchScanCoroutine extends SuspendLambda implements Function2 {

    public final MainActivity activity;
    public final EventChannel eventChannel;
    public final StateViewModel scanData;
    public final NavController navController;
    public final ScanOptions options;
    public final Context context;
    public final boolean isOpen;

    public LaunchScanCoroutine(MainActivity activity, EventChannel eventChannel, NavController navController,
            StateViewModel scanData, boolean isOpen, ScanOptions options, Context context, Continuation completion) {
        // Arity 2 matches Function2: the scope plus the continuation.
        super(2, completion);
        this.activity = activity;
        this.eventChannel = eventChannel;
        this.navController = navController;
        this.scanData = scanData;
        this.isOpen = isOpen;
        this.options = options;
        this.context = context;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        return new LaunchScanCoroutine(activity, eventChannel, navController, scanData, isOpen, options, context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs the body on a new instance from create; the body never suspends, so Unit
        // is returned directly.
        LaunchScanCoroutine coroutine = (LaunchScanCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.rethrowFailure(result);

        MainActivity mainActivity = activity;
        // Arguments run context, navController, options, scanData, activity, null, isOpen: the
        // null lands on the job's continuation parameter, not on isOpen.
        CloseableUtils.launchCollect(
            CloseableUtils.collectWhile(
                new PreviewUpdateJob(context, navController, options, scanData, activity, null, isOpen),
                mainActivity.coroutineScope),
            KotlinIntrinsics.lifecycleScopeOf(mainActivity));

        CloseableUtils.launchCollect(
            CloseableUtils.collectWhile(
                new ScanResultCoroutine(context, navController, options, scanData, activity, null, isOpen),
                eventChannel.events),
            KotlinIntrinsics.lifecycleScopeOf(activity));

        // Returns once both collections are launched; it does not wait for either to finish.
        return Unit.INSTANCE;
    }
}
