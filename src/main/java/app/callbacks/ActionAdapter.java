/*
 * Wraps thirty parameterless actions behind one callable object, with an integer id and a receiver
 * deciding which action runs. The constructor passes the receiver to BoundFunctionReference,
 * together with the class, member name, signature and flag looked up from the id, and keeps the id
 * in kind. invoke returns a computed value for ids 4 and 6. For every other id it calls perform
 * and returns UnitValue.INSTANCE. perform casts the receiver to the type the id expects and then
 * updates state directly, launches a coroutine for a view model, or, for id 2, runs a three-phase
 * pass that empties the focus owner's pending properties, event and target sets.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.lifecycle.X_2;

import io.gallero.sdk.util.PolygonHelper;

import check.Preconditions;

import common.UnitValue;

import coreshims.CaptureSessionCompat;
import coreshims.ContentCaptureApi29;
import coreshims.ContentCaptureApi30;

import coroutines.Launcher;

import cropping.CroppingDoneCoroutine;
import cropping.DetectCoroutine;
import cropping.DetectionAction;
import cropping.DetectionController;
import cropping.DetectionViewModel;

import documents.DocumentsBackCoroutine;
import app.demo.DocumentsViewModel;

import finish.ExitViewModel;
import finish.ShowDoneCoroutine;

import flow.MutableFlowState;

import focus.FocusEventListener;
import focus.FocusNodeOwner;
import focus.FocusPropertiesHolder;
import focus.FocusStatus;
import focus.FocusTarget;

import functions.NoArgFunction;

import navigation.GoBackCoroutine;
import navigation.ScreenViewModel;

import node.UiNode;

import app.screen.BottomTab;
import onboarding.GetStartedViewModel;

import platform.ContentCaptureCompatProvider;
import platform.FocusableAndroidView;

import reflect.BoundFunctionReference;

import scanner.AutoCaptureToggleCoroutine;
import scanner.CancelApproveCoroutine;
import scanner.MultiPageToggleCoroutine;
import scanner.OpenSettingsCoroutine;
import scanner.ScannerBackCoroutine;
import scanner.ScannerViewModel;
import scanner.ShowPreviewCoroutine;

import scatter.FlatHashSet;

import state.IntValueState;

import tree.DelegatingUiNode;
import tree.NodeTraversal;

import vector.GrowableArray;

/**
 * One class serves every id, so adding an action means extending targetClass, targetName,
 * targetSignature when the member is not a no-argument void, and the matching branch in invoke or
 * perform, all keyed on the same number.
 */
public final class ActionAdapter extends BoundFunctionReference implements NoArgFunction {

    /**
     * Fixed at construction; invoke and perform both switch on it, so an id must map to the same
     * receiver type in targetClass and in the cast that perform or invoke applies.
     */
    public final int kind;

    /**
     * The receiver goes up as target and is read back as this.receiver; it must be an instance of
     * the class targetClass gives for id, or the casts in invoke and perform throw
     * ClassCastException. The leading 0 is passed to the superclass unchanged.
     */
    public ActionAdapter(int id, Object target) {
        super(0,
                target,
                targetClass(id),
                targetName(id),
                targetSignature(id),
                targetFlags(id));
        // Assigned after the superclass constructor, so the static helpers above work from the id
        // argument rather than from this field.
        this.kind = id;
    }

    /**
     * Ids 0 and 1 share EnabledCallbacks, 5 and 6 share FocusableAndroidView, 8 through 16 share
     * ScannerViewModel, 17 through 23 DetectionViewModel and 26 through 29 ExitViewModel; an id
     * outside 0 to 29 falls to the default and reports EnabledCallbacks.
     */
    private static Class<?> targetClass(int id) {
        switch (id) {
            case 0:
            case 1:
                return EnabledCallbacks.class;
            case 2:
                return FocusNodeOwner.class;
            case 3:
                return androidx.compose.ui.focus.b_2.class;
            case 4:
                return ContentCaptureCompatProvider.class;
            case 5:
            case 6:
                return FocusableAndroidView.class;
            case 7:
                return ScreenViewModel.class;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                return ScannerViewModel.class;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                return DetectionViewModel.class;
            case 24:
                return DocumentsViewModel.class;
            case 25:
                return GetStartedViewModel.class;
            case 26:
            case 27:
            case 28:
            case 29:
                return ExitViewModel.class;
            default:
                return EnabledCallbacks.class;
        }
    }

    /**
     * Several ids share a name, e.g. goBack for 7, 8, 9, 21, 24 and 27, so a name only picks out a
     * member together with the class from targetClass, and ids 8 and 9 give the identical pair.
     */
    private static String targetName(int id) {
        switch (id) {
            case 0: return "updateEnabledCallbacks";
            case 1: return "updateEnabledCallbacks";
            case 2: return "invalidateNodes";
            case 3: return "invalidateOwnerFocusState";
            case 4: return "getContentCaptureSessionCompat";
            case 5: return "onClearFocusForOwner";
            case 6: return "onFetchFocusRect";
            case 7: return "goBack";
            case 8: return "goBack";
            case 9: return "goBack";
            case 10: return "toggleFlashState";
            case 11: return "onShowPreview";
            case 12: return "onOpenAppSettings";
            case 13: return "onToggleAutoCapture";
            case 14: return "onToggleMultiPage";
            case 15: return "onCancelDialogDismiss";
            case 16: return "onCancelDialogApprove";
            case 17: return "detect";
            case 18: return "reset";
            case 19: return "rotate";
            case 20: return "croppingDone";
            case 21: return "goBack";
            case 22: return "onCancelDialogDismiss";
            case 23: return "onCancelDialogAprove";
            case 24: return "goBack";
            case 25: return "onPressGetStarted";
            case 26: return "onDone";
            case 27: return "goBack";
            case 28: return "onCancelDialogDismiss";
            case 29: return "onCancelDialogApprove";
            default: return "updateEnabledCallbacks";
        }
    }

    /**
     * Only ids 4 and 6 get explicit descriptors, 4 taking a View and returning
     * ContentCaptureSessionCompat and 6 returning Rect; every other id gets its name plus a
     * no-argument void descriptor, so id 10 yields "toggleFlashState()V".
     */
    private static String targetSignature(int id) {
        switch (id) {
            case 4: return "getContentCaptureSessionCompat(Landroid/view/View;)Landroidx/compose/ui/platform/coreshims/ContentCaptureSessionCompat;";
            case 6: return "onFetchFocusRect()Landroidx/compose/ui/geometry/Rect;";
            default: return targetName(id) + "()V";
        }
    }

    /**
     * Returns 1 only for id 4 and 0 for every other id, unknown ones included.
     */
    private static int targetFlags(int id) {
        return id == 4 ? 1 : 0;
    }

    /**
     * Ids 4 and 6 compute their values here without going through perform; every other id,
     * including one outside 0 to 29, runs perform and then returns UnitValue.INSTANCE, so those
     * callers always get the unit value back.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                perform(); return UnitValue.INSTANCE;
            case 1:
                perform(); return UnitValue.INSTANCE;
            case 2:
                perform(); return UnitValue.INSTANCE;
            case 3:
                perform(); return UnitValue.INSTANCE;
            // Id 4 needs a View receiver; the returned object wraps that view's content capture
            // session.
            case 4: {
                View view = (View) this.receiver;
                // The SDK level is read once for both gates: API 29 gets a session lookup without
                // the importance call, API 30 and above get both, and below 29 neither step runs.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 30) {
                    ContentCaptureApi30.setImportantForContentCapture(view, 1);
                }

                // Stays null below API 29 or when the view has no session, and that null is what
                // invoke returns, so callers of id 4 must accept null; on API 28 the result is
                // null and the view is left untouched.
                CaptureSessionCompat compat = null;
                if (sdk >= 29) {
                    ContentCaptureSession session = ContentCaptureApi29.getContentCaptureSession(view);
                    if (session != null) {
                        // Pairs the platform session with the view it came from.
                        compat = new CaptureSessionCompat(session, view);
                    }
                }

                return compat;
            }
            case 5:
                perform(); return UnitValue.INSTANCE;
            // Id 6 needs a FocusableAndroidView receiver and returns whatever fetchFocusRect
            // produces, a Rect according to the descriptor from targetSignature.
            case 6: {
                FocusableAndroidView view = (FocusableAndroidView) this.receiver;
                Class cached = FocusableAndroidView.cachedClass;
                return view.fetchFocusRect();
            }
            case 7: perform(); return UnitValue.INSTANCE;
            case 8: perform(); return UnitValue.INSTANCE;
            case 9: perform(); return UnitValue.INSTANCE;
            case 10: perform(); return UnitValue.INSTANCE;
            case 11: perform(); return UnitValue.INSTANCE;
            case 12: perform(); return UnitValue.INSTANCE;
            case 13: perform(); return UnitValue.INSTANCE;
            case 14: perform(); return UnitValue.INSTANCE;
            case 15: perform(); return UnitValue.INSTANCE;
            case 16: perform(); return UnitValue.INSTANCE;
            case 17: perform(); return UnitValue.INSTANCE;
            case 18: perform(); return UnitValue.INSTANCE;
            case 19: perform(); return UnitValue.INSTANCE;
            case 20: perform(); return UnitValue.INSTANCE;
            case 21: perform(); return UnitValue.INSTANCE;
            case 22: perform(); return UnitValue.INSTANCE;
            case 23: perform(); return UnitValue.INSTANCE;
            case 24: perform(); return UnitValue.INSTANCE;
            case 25: perform(); return UnitValue.INSTANCE;
            case 26: perform(); return UnitValue.INSTANCE;
            case 27: perform(); return UnitValue.INSTANCE;
            case 28: perform(); return UnitValue.INSTANCE;
            case 29: perform(); return UnitValue.INSTANCE;
            default:
                perform(); return UnitValue.INSTANCE;
        }
    }

    /**
     * Runs the side effect for kind against the receiver cast to the type that id expects,
     * returning nothing; ids 4 and 6 produce values and are served in invoke, which calls this
     * method for the other ids.
     */
    public final void perform() {
        // Read once up front: id 2 sends it to detached or target-less event nodes, and id 3
        // compares against it.
        FocusStatus inactive = FocusStatus.Inactive;

        int id = this.kind;
        Object target = this.receiver;
        switch (id) {
            // Ids 0 and 1 do the same thing on an EnabledCallbacks receiver.
            case 0:
                ((EnabledCallbacks) target).updateEnabledCallbacks();
                return;
            case 1:
                ((EnabledCallbacks) target).updateEnabledCallbacks();
                return;
            // Id 2 runs three phases in a fixed order: properties nodes add focus targets to
            // targetNodes, event nodes check against targetNodes and fill changedTargets, and the
            // targets phase reads changedTargets. Running them in another order would let event
            // nodes see an incomplete targetNodes set.
            case 2: {
                FocusNodeOwner owner = (FocusNodeOwner) target;

                // Collect the focus targets reachable from every invalidated properties node.
                FlatHashSet propertiesNodes = owner.propertiesNodes;
                // The set is scanned through its backing arrays: elements holds the entries and
                // metadata holds one byte per slot, eight slots per long.
                Object[] propertiesKeys = propertiesNodes.elements;
                long[] propertiesMeta = propertiesNodes.metadata;
                // Index of the last metadata group to scan; metadata shorter than two longs gives
                // a negative value and skips the scan, while length 3 gives groups 0 and 1.
                int propertiesLast = propertiesMeta.length - 2;
                FlatHashSet targetNodes = owner.targetNodes;
                if (propertiesLast >= 0) {
                    int group = 0;
                    while (true) {
                        // The lowest byte of bits belongs to the current slot; later slots are
                        // shifted down into it one at a time.
                        long bits = propertiesMeta[group];
                        // Skip metadata groups that hold no occupied slot.
                        if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                            // Eight slots for every group before the last and seven for the last.
                            // For group below last, ~(negative) is non-negative and the shift
                            // gives 0; for group equal to last, ~0 is -1 and the shift gives 1.
                            // With last 1, group 0 scans 8 slots and group 1 scans 7.
                            int slots = 8 - (~(group - propertiesLast) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                // A slot counts as occupied when its byte is below 128, that is,
                                // its top bit is clear; its entry sits at elements[(group << 3) +
                                // slot], so group 2, slot 3 is element 19.
                                if ((bits & 0xffL) < 128L) {
                                    UiNode propertiesNode = (UiNode) (FocusPropertiesHolder) propertiesKeys[(group << 3) + slot];
                                    // The walk starts from the holder's node field, and a detached
                                    // start node is skipped without adding anything.
                                    UiNode current = propertiesNode.node;
                                    if (current.attached) {
                                        GrowableArray pending = null;
                                        // First walk covers the node and its delegates. A
                                        // FocusTarget is collected. For a DelegatingUiNode whose
                                        // kindSet has the 0x400 bit, the delegate.child chain is
                                        // searched for nodes with that bit: one match becomes
                                        // current, while two or more all go onto pending.
                                        // NodeTraversal.pop(pending) then supplies the next node,
                                        // and the walk ends when current is null.
                                        while (current != null) {
                                            if (current instanceof FocusTarget) {
                                                targetNodes.add((FocusTarget) current);
                                            } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingUiNode) {
                                                UiNode delegate = ((DelegatingUiNode) current).delegate;
                                                int matches = 0;
                                                for (; delegate != null; delegate = delegate.child) {
                                                    if ((delegate.kindSet & 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            current = delegate;
                                                        } else {
                                                            // pending is only allocated once a second match
                                                            // appears, starting with room for 16 nodes, so a
                                                            // single-delegate chain allocates nothing.
                                                            if (pending == null) {
                                                                pending = new GrowableArray(new UiNode[16]);
                                                            }
                                                            if (current != null) {
                                                                pending.add(current);
                                                                current = null;
                                                            }
                                                            pending.add(delegate);
                                                        }
                                                    }
                                                }
                                                // Re-enters the loop on the single matching delegate
                                                // without popping, so that delegate is examined
                                                // next.
                                                if (matches == 1) {
                                                    continue;
                                                }
                                            }
                                            current = NodeTraversal.pop(pending);
                                        }
                                        // Re-reads the holder's node because current was consumed
                                        // by the walk; if that node is no longer attached, the
                                        // IllegalStateException below is thrown.
                                        UiNode visited = propertiesNode.node;
                                        if (!visited.attached) {
                                            throw new IllegalStateException("visitChildren called on an unattached node"
                                                    .toString());
                                        }
                                        // Second walk covers descendants, kept on a stack taken
                                        // from its end, so the last branch pushed is visited
                                        // first.
                                        GrowableArray branches = new GrowableArray(new UiNode[16]);
                                        UiNode firstChild = visited.child;
                                        // popNext 0 means the next iteration expands visited
                                        // through NodeTraversal.addChildren instead of popping;
                                        // with no direct child, the start node itself is expanded
                                        // first.
                                        int popNext;
                                        if (firstChild == null) {
                                            popNext = 0;
                                        } else {
                                            branches.add(firstChild);
                                            popNext = 1;
                                        }
                                        visitLoop: while (true) {
                                            if (popNext != 0) {
                                                if (branches.isNotEmpty()) {
                                                    visited = (UiNode) branches.removeAt(branches.size - 1);
                                                    // A popped node whose childKindSet lacks the 0x400
                                                    // bit sets popNext to 0, so the next iteration hands
                                                    // it to NodeTraversal.addChildren rather than
                                                    // scanning its chain.
                                                    if ((visited.childKindSet & 0x400) == 0) {
                                                        popNext = 0;
                                                        continue;
                                                    }
                                                    // Otherwise the child chain is searched for the
                                                    // first node whose kindSet has the bit; that node
                                                    // and its delegates are collected as in the first
                                                    // walk, and its children are not pushed, so each
                                                    // branch stops at its first match.
                                                    for (; visited != null; visited = visited.child) {
                                                        if ((visited.kindSet & 0x400) != 0) {
                                                            GrowableArray nested = null;
                                                            while (visited != null) {
                                                                if (visited instanceof FocusTarget) {
                                                                    targetNodes.add((FocusTarget) visited);
                                                                } else if ((visited.kindSet & 0x400) != 0
                                                                        && visited instanceof DelegatingUiNode) {
                                                                    UiNode delegate = ((DelegatingUiNode) visited).delegate;
                                                                    int matches = 0;
                                                                    for (; delegate != null; delegate = delegate.child) {
                                                                        if ((delegate.kindSet & 0x400) != 0) {
                                                                            if (++matches == 1) {
                                                                                visited = delegate;
                                                                            } else {
                                                                                if (nested == null) {
                                                                                    nested = new GrowableArray(new UiNode[16]);
                                                                                }
                                                                                if (visited != null) {
                                                                                    nested.add(visited);
                                                                                    visited = null;
                                                                                }
                                                                                nested.add(delegate);
                                                                            }
                                                                        }
                                                                    }
                                                                    if (matches == 1) {
                                                                        continue;
                                                                    }
                                                                }
                                                                visited = NodeTraversal.pop(nested);
                                                            }
                                                            popNext = 1;
                                                            continue visitLoop;
                                                        }
                                                    }
                                                    // No node on the chain had the bit, so the loop
                                                    // moves on to the next branch.
                                                    popNext = 1;
                                                    continue;
                                                }
                                                // An empty stack while popNext is set ends the
                                                // second walk for this properties node.
                                                break;
                                            }
                                            NodeTraversal.addChildren(branches, visited);
                                            popNext = 1;
                                        }
                                    }
                                }
                                // Moves the next slot's byte into the low eight bits.
                                bits >>= 8;
                            }
                            // Only the last group has fewer than eight slots, so this also ends
                            // the scan after the final group.
                            if (slots != 8) {
                                break;
                            }
                        }
                        // Reaching the last index ends the scan, including when that group was
                        // skipped for holding no occupied slot.
                        if (group == propertiesLast) {
                            break;
                        }
                        group++;
                    }
                }
                // Emptied once every entry is walked; if an entry is added back before id 2
                // finishes, the check at the end fails.
                propertiesNodes.clear();

                // Dispatch focus events to every invalidated event node.
                FlatHashSet eventNodes = owner.eventNodes;
                Object[] eventKeys = eventNodes.elements;
                long[] eventMeta = eventNodes.metadata;
                int eventLast = eventMeta.length - 2;
                // Receives each target that an event node reached and that is already in
                // targetNodes; the targets phase reads it.
                FlatHashSet changedTargets = owner.changedTargets;
                if (eventLast >= 0) {
                    int group = 0;
                    while (true) {
                        long bits = eventMeta[group];
                        if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                            // Same group and slot arithmetic as the properties scan.
                            int slots = 8 - (~(group - eventLast) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                if ((bits & 0xffL) < 128L) {
                                    // Each entry is cast to both FocusEventListener and UiNode, so
                                    // it must be both.
                                    FocusEventListener eventNode = (FocusEventListener) eventKeys[(group << 3) + slot];
                                    UiNode eventUiNode = (UiNode) eventNode;
                                    UiNode current = eventUiNode.node;
                                    // A detached event node receives Inactive at once and is not
                                    // walked.
                                    if (!current.attached) {
                                        eventNode.onFocusEvent(inactive);
                                    } else {
                                        // Stays 1 unless a reached target is already in
                                        // targetNodes; in that case no event is sent here, and the
                                        // targets phase passes that target to a_2.C after
                                        // refreshing it.
                                        int requiresUpdate = 1;
                                        FocusTarget lastTarget = null;
                                        GrowableArray pending = null;
                                        // Set to 1 once a second target is seen; lastTarget always
                                        // holds the most recent one.
                                        int multipleTargets = 0;
                                        while (current != null) {
                                            // Same node-and-delegates walk as the first phase,
                                            // except that each target found updates lastTarget,
                                            // multipleTargets and requiresUpdate instead of being
                                            // collected.
                                            if (current instanceof FocusTarget) {
                                                FocusTarget focusTarget = (FocusTarget) current;
                                                if (lastTarget != null) {
                                                    multipleTargets = 1;
                                                }
                                                if (targetNodes.contains(focusTarget)) {
                                                    changedTargets.add(focusTarget);
                                                    requiresUpdate = 0;
                                                }
                                                lastTarget = focusTarget;
                                            } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingUiNode) {
                                                UiNode delegate = ((DelegatingUiNode) current).delegate;
                                                int matches = 0;
                                                for (; delegate != null; delegate = delegate.child) {
                                                    if ((delegate.kindSet & 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            current = delegate;
                                                        } else {
                                                            if (pending == null) {
                                                                pending = new GrowableArray(new UiNode[16]);
                                                            }
                                                            if (current != null) {
                                                                pending.add(current);
                                                                current = null;
                                                            }
                                                            pending.add(delegate);
                                                        }
                                                    }
                                                }
                                                if (matches == 1) {
                                                    continue;
                                                }
                                            }
                                            current = NodeTraversal.pop(pending);
                                        }
                                        // The start node is checked again before its descendants
                                        // are walked; if it is detached, IllegalStateException is
                                        // thrown.
                                        UiNode parent = eventUiNode.node;
                                        if (!parent.attached) {
                                            throw new IllegalStateException("visitChildren called on an unattached node"
                                                    .toString());
                                        }
                                        GrowableArray branches = new GrowableArray(new UiNode[16]);
                                        UiNode firstChild = parent.child;
                                        // With no direct child, the start node is expanded through
                                        // addChildren; otherwise its first child seeds the stack.
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(branches, parent);
                                        } else {
                                            branches.add(firstChild);
                                        }
                                        // Each popped node is settled in one iteration: if its
                                        // childKindSet lacks the bit, its children are pushed;
                                        // otherwise the first node with the bit along its child
                                        // chain is scanned with its delegates, and the break
                                        // leaves that chain.
                                        while (branches.isNotEmpty()) {
                                            UiNode visited = (UiNode) branches.removeAt(branches.size - 1);
                                            if ((visited.childKindSet & 0x400) == 0) {
                                                NodeTraversal.addChildren(branches, visited);
                                            } else {
                                                for (; visited != null; visited = visited.child) {
                                                    if ((visited.kindSet & 0x400) != 0) {
                                                        GrowableArray nested = null;
                                                        while (visited != null) {
                                                            if (visited instanceof FocusTarget) {
                                                                FocusTarget focusTarget = (FocusTarget) visited;
                                                                if (lastTarget != null) {
                                                                    multipleTargets = 1;
                                                                }
                                                                if (targetNodes.contains(focusTarget)) {
                                                                    changedTargets.add(focusTarget);
                                                                    requiresUpdate = 0;
                                                                }
                                                                lastTarget = focusTarget;
                                                            } else if ((visited.kindSet & 0x400) != 0 && visited instanceof DelegatingUiNode) {
                                                                UiNode delegate = ((DelegatingUiNode) visited).delegate;
                                                                int matches = 0;
                                                                for (; delegate != null; delegate = delegate.child) {
                                                                    if ((delegate.kindSet & 0x400) != 0) {
                                                                        if (++matches == 1) {
                                                                            visited = delegate;
                                                                        } else {
                                                                            if (nested == null) {
                                                                                nested = new GrowableArray(new UiNode[16]);
                                                                            }
                                                                            if (visited != null) {
                                                                                nested.add(visited);
                                                                                visited = null;
                                                                            }
                                                                            nested.add(delegate);
                                                                        }
                                                                    }
                                                                }
                                                                if (matches == 1) {
                                                                    continue;
                                                                }
                                                            }
                                                            visited = NodeTraversal.pop(nested);
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // The event depends on what was found: no target gives
                                        // Inactive, one target gives its getFocusState(), and two
                                        // or more give a_2.p(eventNode).
                                        if (requiresUpdate != 0) {
                                            eventNode.onFocusEvent(multipleTargets != 0 ? androidx.compose.ui.focus.a_2.p(eventNode)
                                                    : lastTarget != null ? lastTarget.getFocusState() : inactive);
                                        }
                                    }
                                }
                                bits >>= 8;
                            }
                            if (slots != 8) {
                                break;
                            }
                        }
                        if (group == eventLast) {
                            break;
                        }
                        group++;
                    }
                }
                // Emptied after dispatch; an event node queued again before the end makes the
                // check below fail.
                eventNodes.clear();

                // Refresh every invalidated focus target and report the ones whose state changed.
                Object[] targetKeys = targetNodes.elements;
                // The targets phase scans targetNodes as filled in the first phase, on top of
                // whatever the owner already held.
                long[] targetMeta = targetNodes.metadata;
                int targetLast = targetMeta.length - 2;
                if (targetLast >= 0) {
                    int group = 0;
                    while (true) {
                        long bits = targetMeta[group];
                        if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                            int slots = 8 - (~(group - targetLast) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                if ((bits & 0xffL) < 128L) {
                                    // Entries are cast to FocusTarget, so only focus targets may
                                    // be stored in this set.
                                    FocusTarget focusTarget = (FocusTarget) targetKeys[(group << 3) + slot];
                                    // Detached targets are neither refreshed nor reported.
                                    if (focusTarget.attached) {
                                        FocusStatus previous = focusTarget.getFocusState();
                                        focusTarget.refreshFocusState();
                                        // A target is passed to a_2.C when refreshFocusState
                                        // changed its state, or when an event node deferred to it;
                                        // a target with an unchanged state that sits in
                                        // changedTargets is still passed.
                                        if (previous != focusTarget.getFocusState() || changedTargets.contains(focusTarget)) {
                                            androidx.compose.ui.focus.a_2.C(focusTarget);
                                        }
                                    }
                                }
                                bits >>= 8;
                            }
                            if (slots != 8) {
                                break;
                            }
                        }
                        if (group == targetLast) {
                            break;
                        }
                        group++;
                    }
                }

                // Both sets are emptied before onInvalidated runs.
                targetNodes.clear();
                changedTargets.clear();
                owner.onInvalidated.invoke();

                // A non-empty set here gained entries after its phase emptied it, during a later
                // phase or onInvalidated, and id 2 then fails through
                // Preconditions.throwIllegalState with a message naming that set.
                if (!propertiesNodes.isEmpty()) {
                    Preconditions.throwIllegalState("Unprocessed FocusProperties nodes");
                    throw null;
                }
                if (!eventNodes.isEmpty()) {
                    Preconditions.throwIllegalState("Unprocessed FocusEvent nodes");
                    throw null;
                }
                if (!targetNodes.isEmpty()) {
                    Preconditions.throwIllegalState("Unprocessed FocusTarget nodes");
                    throw null;
                }
                return;
            }
            // Id 3 invokes c only while f reports Inactive; any other state leaves c uninvoked.
            case 3: {
                androidx.compose.ui.focus.b_2 ownerState = (androidx.compose.ui.focus.b_2) target;
                if (ownerState.f.getFocusState() == inactive) {
                    ownerState.c.invoke();
                }
                return;
            }
            // Id 5 clears focus only when the view is focused or has focus, so calling it on an
            // unfocused view does nothing.
            case 5: {
                FocusableAndroidView view = (FocusableAndroidView) target;
                Class cached = FocusableAndroidView.cachedClass;
                if (view.isFocused() || view.hasFocus()) {
                    view.clearFocus();
                }
                return;
            }
            // Id 7 hands a new GoBackCoroutine for the view model to Launcher.launch, together
            // with X_2.f(vm) and the value 3; perform returns once launch does, and the coroutine
            // does the rest.
            case 7: {
                ScreenViewModel vm = (ScreenViewModel) target;
                Launcher.launch(X_2.f(vm), null, null, new GoBackCoroutine(vm, null), 3);
                return;
            }
            // Ids 8 and 9 behave identically, both launching ScannerBackCoroutine for the scanner
            // view model.
            case 8: {
                ScannerViewModel vm = (ScannerViewModel) target;
                Launcher.launch(X_2.f(vm), null, null, new ScannerBackCoroutine(vm, null), 3);
                return;
            }
            case 9: {
                ScannerViewModel vm = (ScannerViewModel) target;
                Launcher.launch(X_2.f(vm), null, null, new ScannerBackCoroutine(vm, null), 3);
                return;
            }
            // Toggles flashEnabled by negating its current value, so false becomes true; the value
            // must be a non-null Boolean, or the cast and unboxing throw.
            case 10: {
                MutableFlowState flash = ((ScannerViewModel) target).flashEnabled;
                flash.setValue(!(Boolean) flash.getValue());
                return;
            }
            // Show preview, open settings and the auto-capture and multi-page toggles each launch
            // their own coroutine with the scanner view model; none of them changes state here.
            case 11: {
                ScannerViewModel vm = (ScannerViewModel) target;
                Launcher.launch(X_2.f(vm), null, null, new ShowPreviewCoroutine(vm, null), 3);
                return;
            }
            case 12: {
                ScannerViewModel vm = (ScannerViewModel) target;
                Launcher.launch(X_2.f(vm), null, null, new OpenSettingsCoroutine(vm, null), 3);
                return;
            }
            case 13: {
                ScannerViewModel vm = (ScannerViewModel) target;
                Launcher.launch(X_2.f(vm), null, null, new AutoCaptureToggleCoroutine(vm, null), 3);
                return;
            }
            case 14: {
                ScannerViewModel vm = (ScannerViewModel) target;
                Launcher.launch(X_2.f(vm), null, null, new MultiPageToggleCoroutine(vm, null), 3);
                return;
            }
            // Dismissing the cancel dialog only hides it; nothing is launched.
            case 15:
                ((ScannerViewModel) target).cancelDialogVisible.setValue(Boolean.FALSE);
                return;
            // Approving launches CancelApproveCoroutine, which carries out the approval.
            case 16: {
                ScannerViewModel vm = (ScannerViewModel) target;
                Launcher.launch(X_2.f(vm), null, null, new CancelApproveCoroutine(vm, null), 3);
                return;
            }
            // Detection and cropping-done launch coroutines, while reset and rotate below run
            // synchronously under the busy flag.
            case 17: {
                DetectionViewModel vm = (DetectionViewModel) target;
                Launcher.launch(X_2.f(vm), null, null, new DetectCoroutine(vm, null), 3);
                return;
            }
            // Reset runs only while busy is false: busy is set, the controller receives the full
            // polygon from PolygonHelper with DetectionAction.RESET, then busy is cleared. A reset
            // or rotate requested while busy is true is ignored.
            case 18: {
                DetectionViewModel vm = (DetectionViewModel) target;
                MutableFlowState busy = vm.busy;
                if (!(Boolean) busy.getValue()) {
                    busy.setValue(Boolean.TRUE);
                    DetectionController controller = vm.controller;
                    controller.applyPolygon(PolygonHelper.Companion.getFullPolygon(), DetectionAction.RESET);
                    busy.setValue(Boolean.FALSE);
                }
                return;
            }
            // Rotation is guarded by the same busy flag and adds 90 degrees per call.
            case 19: {
                DetectionViewModel vm = (DetectionViewModel) target;
                MutableFlowState busy = vm.busy;
                if (!(Boolean) busy.getValue()) {
                    busy.setValue(Boolean.TRUE);
                    IntValueState rotation = vm.controller.rotation;
                    int next = rotation.getIntValue() + 90;
                    // The modulo applies only when the current value is at most 0 or the sum
                    // exceeds 360: 0 becomes 90, 270 becomes 360 because 360 is not above 360, 360
                    // becomes 450 % 360 = 90, and -90 becomes 0.
                    rotation.setIntValue(rotation.getIntValue() <= 0 || next > 360 ? next % 360 : next);
                    busy.setValue(Boolean.FALSE);
                }
                return;
            }
            case 20: {
                DetectionViewModel vm = (DetectionViewModel) target;
                Launcher.launch(X_2.f(vm), null, null, new CroppingDoneCoroutine(vm, null), 3);
                return;
            }
            // Detection back is a direct call on the view model, not a launched coroutine.
            case 21:
                ((DetectionViewModel) target).goBack();
                return;
            case 22:
                ((DetectionViewModel) target).cancelDialogVisible.setValue(Boolean.FALSE);
                return;
            // Hides the dialog before confirmCancel, so the dialog flag is already false when
            // confirmCancel runs.
            case 23: {
                DetectionViewModel vm = (DetectionViewModel) target;
                vm.cancelDialogVisible.setValue(Boolean.FALSE);
                vm.confirmCancel();
                return;
            }
            // Documents back launches DocumentsBackCoroutine for the documents view model.
            case 24: {
                DocumentsViewModel vm = (DocumentsViewModel) target;
                Launcher.launch(X_2.f(vm), null, null, new DocumentsBackCoroutine(vm, null), 3);
                return;
            }
            // Sets the selected tab to BottomTab.primary.
            case 25:
                ((GetStartedViewModel) target).selectedTab.setValue(BottomTab.primary);
                return;
            // Done launches ShowDoneCoroutine only while processing is false, so presses during
            // processing launch nothing; processing must hold a non-null Boolean.
            case 26: {
                ExitViewModel vm = (ExitViewModel) target;
                if (!(Boolean) vm.processing.getValue()) {
                    Launcher.launch(X_2.f(vm), null, null, new ShowDoneCoroutine(vm, null), 3);
                }
                return;
            }
            // Direct goBack call, as for id 21.
            case 27:
                ((ExitViewModel) target).goBack();
                return;
            case 28:
                ((ExitViewModel) target).cancelDialogVisible.setValue(Boolean.FALSE);
                return;
            // The default branch is id 29's approve action: it hides the exit dialog and then
            // calls confirmCancel, in the same order as id 23.
            default: {
                ExitViewModel vm = (ExitViewModel) target;
                vm.cancelDialogVisible.setValue(Boolean.FALSE);
                vm.confirmCancel();
                return;
            }
        }
    }
}
