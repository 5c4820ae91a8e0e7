/*
 * Runnable that performs one of several deferred callbacks, picked by the integer type set at
 * construction, on whatever thread runs it. Type 0 delivers a result to a ResultReceiver. Type 1
 * records one finished dependency of a CombinedFuture and completes it when the last one arrives.
 * Type 3 notifies a held ResultListener, type 4 calls onStart or onStop on a list of listeners,
 * and any other value goes to a BottomSheetBehavior. The target, resultCode and payload fields are
 * cast differently for each type, so the constructor must fill them to match the chosen type.
 */
package android.support.v4.os;

import futures.CombinedFuture;
import futures.FutureUtils;

import camera.CameraFuture;

import app.scanner.ui.ErrorFormatter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import holders.Holder;

import listeners.Listener;

import results.ResultListener;

import validation.Checks;

public final class CallbackTask implements Runnable {
    /**
     * Selects the branch taken in run; it is the only field that is not final.
     */
    public int type;
    /**
     * Object the callback is delivered to; for type 4 it holds the Throwable given to the list
     * constructor, which run does not read.
     */
    public final Object target;
    /**
     * For type 1 this is the slot index in the CombinedFuture's list, and for type 4 the value 1
     * selects onStop; types 0, 3 and the default branch pass it through to the callback.
     */
    public final int resultCode;
    public final Object payload;

    /**
     * Wraps an ArrayList of listeners as a type 4 task with no throwable, by way of the List
     * constructor.
     */
    public CallbackTask(int resultCode, ArrayList callbacks) {
        this(callbacks, resultCode, null);
    }

    @Override
    public final void run() {
        int type = this.type;
        int resultCode = this.resultCode;
        Object target = this.target;
        Object payload = this.payload;
        int index = 0;
        switch (type) {
            // Type 0 forwards the code and Bundle straight to the receiver; ResultReceiverStub
            // posts tasks of this kind to the receiver's Handler.
            case 0:
                ((ResultReceiver) target).onReceiveResult(resultCode, (Bundle) payload);
                break;
            // Type 1 reads payload as the finished dependency; if remainingFutures holds 3, the
            // third callback to run drops it to 0 and fires onSuccess.
            case 1: {
                CombinedFuture combinedFuture = (CombinedFuture) target;
                Future future = (CameraFuture) payload;
                AtomicInteger atomicInteger = combinedFuture.remainingFutures;
                ArrayList list = combinedFuture.futures;
                boolean done = combinedFuture.isDone();
                boolean allMustSucceed = combinedFuture.allMustSucceed;
                // Only a combined future that is still pending and still holds its list records
                // the value; otherwise the else branch requires allMustSucceed.
                if (!done && list != null) {
                    try {
                        // Lets the compiler accept the ExecutionException handler below.
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        // getDone is reached only after checkState confirms the dependency is
                        // complete, so reading its value does not block.
                        Checks.checkState("Tried to set value from future which is not done", future.isDone());
                        list.set(resultCode, FutureUtils.getDone(future));
                    } catch (CancellationException e) {
                        if (allMustSucceed) {
                            combinedFuture.cancel(false);
                        }
                    } catch (ExecutionException e) {
                        if (allMustSucceed) {
                            combinedFuture.listener.onFailure(e.getCause());
                        }
                    } catch (RuntimeException e) {
                        if (allMustSucceed) {
                            combinedFuture.listener.onFailure(e);
                        }
                    } catch (Error e) {
                        combinedFuture.listener.onFailure(e);
                    } finally {
                        // The countdown sits in finally so every callback counts, whether it
                        // failed or not; a negative count means more callbacks than dependencies.
                        int decrementAndGet = atomicInteger.decrementAndGet();
                        Checks.checkState("Less than 0 remaining futures", decrementAndGet >= 0);
                        if (decrementAndGet == 0) {
                            ArrayList completed = combinedFuture.futures;
                            if (completed != null) {
                                // The listener gets a new ArrayList copied from futures, not the
                                // list itself.
                                combinedFuture.listener.onSuccess(new ArrayList(completed));
                            } else {
                                Checks.checkState(null, combinedFuture.isDone());
                            }
                        }
                    }
                } else {
                    // Reaching here with a combined future that is done or has no list is accepted
                    // only when allMustSucceed is set.
                    Checks.checkState("Future was done before all dependencies completed", allMustSucceed);
                }
                break;
            }
            case 2: {
                String[] permissions = (String[]) payload;
                int[] grantResults = new int[permissions.length];
                Activity activity = (Activity) target;
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                int length = permissions.length;
                for (; index < length; index++) {
                    grantResults[index] = packageManager.checkPermission(permissions[index], packageName);
                }
                ErrorFormatter.format(activity);
                throw null;
            }
            // Type 3 reads payload as a Holder whose value may be null, in which case nothing is
            // called.
            case 3: {
                ResultListener resultListener = (ResultListener) ((Holder) payload).value;
                if (resultListener != null) {
                    resultListener.onResult(resultCode);
                }
                break;
            }
            // Type 4 calls onStop on each listener in list order when resultCode is 1; any other
            // code, such as 0, calls onStart.
            case 4: {
                List list3 = (List) payload;
                int size = list3.size();
                if (resultCode != 1) {
                    while (index < size) {
                        ((Listener) list3.get(index)).onStart();
                        index++;
                    }
                } else {
                    while (index < size) {
                        ((Listener) list3.get(index)).onStop();
                        index++;
                    }
                }
                break;
            }
            // Any type other than 0 to 4 lands here, with target a BottomSheetBehavior and payload
            // a View.
            default:
                ((BottomSheetBehavior) target).A((View) payload, resultCode);
                break;
        }
    }

    /**
     * Sets all four fields; it differs from the next constructor only in the order of its Object
     * and int parameters.
     */
    public CallbackTask(Object target, int resultCode, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.resultCode = resultCode;
        this.payload = payload;
    }

    public CallbackTask(Object target, Object payload, int resultCode, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.resultCode = resultCode;
    }

    /**
     * Type 4 constructor: rejects a null list and copies it into a new ArrayList, so later changes
     * to the caller's list don't change which listeners run.
     */
    public CallbackTask(List callbacks, int resultCode, Throwable throwable) {
        this.type = 4;
        Checks.checkNotNull(callbacks, "initCallbacks cannot be null");
        this.payload = new ArrayList(callbacks);
        this.resultCode = resultCode;
        this.target = throwable;
    }

    /**
     * Single-listener form: checks the listener for null, then wraps it in a one-element list.
     */
    public CallbackTask(Listener listener, int resultCode) {
        this((List) Arrays.asList(new Listener[]{(Listener) Checks.checkNotNull(listener, "initCallback cannot be null")}), resultCode, null);
    }
}
