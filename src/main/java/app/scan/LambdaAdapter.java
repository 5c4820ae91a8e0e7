/*
 * One-argument function whose kind, set by the constructor, selects the job: registering an
 * activity-result callback with a result registry, drawing a text cursor, filling an input-method
 * request, attaching a popup window, reporting a back-stack entry, or launching a tap task. The
 * registry and popup kinds go through build, which performs the registration and returns a dispose
 * handle that undoes it. The five slots hold different objects per kind and are cast accordingly,
 * so the constructor arguments must match the kind.
 */
package app.scan;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;

import collections.EmptyItems;

import contracts.ResultContract;

import coroutines.TaskScope;

import drawing.DrawContentScope;

import fn.NoArgFunction;
import fn.OneArgFunction;

import geometry.Bounds;
import geometry.OffsetBox;
import geometry.Sizes;

import gestures.TapState;
import gestures.TapTask;

import java.util.LinkedHashMap;
import java.util.List;

import lambda.BooleanHolder;
import lambda.FunctionBase;
import lambda.IntHolder;

import layout.Direction;

import legacy.CursorMetrics;
import legacy.LayoutResultProxy;
import legacy.TextFieldState;

import navigation.BackStackItem;
import navigation.EntryHandler;

import node.InputController;
import node.LocalKeys;

import nodeui.NodeDrawScope;
import nodeui.NodeLocals;

import offsets.OffsetPacker;

import paint.BrushSpec;

import popup.PopupHostView;
import popup.PopupOptions;

import ranges.RangeUtils;

import result.CallbackAndContract;
import result.RegistryLauncher;
import result.ResultRegistry;

import runtime.UnitValue;

import state.DisposeHandle;
import state.DisposeScope;
import state.ValueState;

import support.SupportUtils;

import textfield.CursorAnimation;
import textfield.ImeRequest;
import textfield.ModifierNode;
import textfield.NodeHolder;
import textfield.NodeRef;

import textinput.ImeSettings;
import textinput.OffsetTranslator;
import textinput.TextValue;

import textlayout.LayoutResult;

import util.KotlinHelpers;

public final class LambdaAdapter extends FunctionBase implements OneArgFunction {
    public final int kind;
    public final Object owner;
    public final Object callback;
    public final Object extra;
    public final Object key;
    public final Object fallback;

    /**
     * This constructor always yields kind 3, the popup attachment, with the slots filled from the
     * popup arguments.
     */
    public LambdaAdapter(PopupHostView popup, NoArgFunction content, PopupOptions options, String testTag, Direction direction) {
        super(1);
        this.kind = 3;
        this.owner = popup;
        this.callback = content;
        this.extra = options;
        this.key = testTag;
        this.fallback = direction;
    }

    /**
     * Kind 0 registers a result callback and returns a handle that unregisters its launcher; any
     * other kind adds the popup to its window and returns a handle that removes it again.
     */
    public final DisposeHandle build(DisposeScope scope) {
        int kind = this.kind;
        Object fallback = this.fallback;
        Object key = this.key;
        Object extra = this.extra;
        Object callback = this.callback;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    LauncherHolder holder = (LauncherHolder) owner;
                    ResultRegistry registry = (ResultRegistry) callback;
                    String registryKey = (String) key;
                    ResultContract contract = (ResultContract) extra;
                    ValueState currentOnResult = (ValueState) fallback;
                    // The router wraps the state, not a fixed function, so results always reach
                    // the latest callback held there.
                    CallbackRouter router = new CallbackRouter(0, currentOnResult);
                    // The key is registered before the callback is stored, and both happen before
                    // any waiting result is delivered.
                    registry.registerKey(registryKey);
                    registry.callbacks.put(registryKey, new CallbackAndContract(router, contract));
                    // Deliver a result that arrived before the callback was registered
                    LinkedHashMap parsedResults = registry.parsedResults;
                    if (parsedResults.containsKey(registryKey)) {
                        Object parsed = parsedResults.get(registryKey);
                        parsedResults.remove(registryKey);
                        router.onResult(parsed);
                    }
                    // Raw results saved in the bundle are parsed through the contract before
                    // delivery, and each is removed so it is delivered only once.
                    Bundle pendingResults = registry.pendingResults;
                    ActivityResult result = (ActivityResult) SupportUtils.getParcelable(pendingResults, registryKey);
                    if (result != null) {
                        pendingResults.remove(registryKey);
                        router.onResult(contract.parseResult(result.getResultCode(), result.getData()));
                    }
                    // The launcher is assigned last, so launching through the holder fails with
                    // IllegalStateException until registration has finished.
                    holder.launcher = new RegistryLauncher(registry, registryKey, contract, 1);
                    return new DisposableAdapter(0, holder);
                }
            default:
                {
                    PopupHostView popup = (PopupHostView) owner;
                    WindowManager.LayoutParams params = popup.layoutParams;
                    // The view is added to the window before content is set, so the popup's
                    // composition starts on an attached view.
                    popup.windowManager.addView(popup, params);
                    popup.setContent((NoArgFunction) callback, (PopupOptions) extra, (String) key, (Direction) fallback);
                    return new DisposableAdapter(10, popup);
                }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        InputController controller = null;
        int kind = this.kind;
        Object fallback = this.fallback;
        Object extra = this.extra;
        Object key = this.key;
        Object callback = this.callback;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                return build((DisposeScope) obj);
            case 1:
                {
                    NodeDrawScope scope = (NodeDrawScope) (DrawContentScope) obj;
                    // The wrapped content is drawn first so the cursor line is painted over it; an
                    // alpha of exactly 0 skips the cursor entirely.
                    scope.drawContent();
                    float floatValue = ((CursorAnimation) owner).alpha.getFloatValue();
                    if (floatValue != 0.0F) {
                        OffsetTranslator translator = (OffsetTranslator) callback;
                        long selection = ((TextValue) key).selection;
                        // The upper 32 bits of the packed selection give the raw offset, which is
                        // translated into the transformed text before the cursor rectangle is
                        // looked up.
                        int offset = translator.toTransformed((int) (selection >> 32));
                        LayoutResultProxy proxy = ((TextFieldState) extra).getLayoutResult();
                        LayoutResult layoutResult;
                        Bounds cursorRect;
                        if (proxy != null && (layoutResult = proxy.value) != null) {
                            cursorRect = layoutResult.getCursorRect(offset);
                        } else {
                            // Without a layout result the cursor falls back to an empty rectangle
                            // at the origin.
                            cursorRect = new Bounds(0.0F, 0.0F, 0.0F, 0.0F);
                        }
                        float width = scope.toPx(CursorMetrics.thickness);
                        float half = width / 2;
                        // Keep the cursor line fully inside the drawing area
                        float cursorX = RangeUtils.atLeast(RangeUtils.atMost(cursorRect.left + half, Sizes.width(scope.drawScope.getSize()) - half), half);
                        long start = OffsetPacker.pack(cursorX, cursorRect.top);
                        long end = OffsetPacker.pack(cursorX, cursorRect.bottom);
                        BrushSpec brush = (BrushSpec) fallback;
                        // The line runs vertically from the rectangle's top to its bottom at the
                        // clamped x, drawn with the animated alpha.
                        scope.drawLine(brush, start, end, width, 0, null, floatValue, null, 3);
                    }
                    return unit;
                }
            case 2:
                {
                    ImeRequest request = (ImeRequest) obj;
                    TextValue value = (TextValue) owner;
                    NodeRef node = ((NodeHolder) callback).node;
                    ImeSettings settings = (ImeSettings) key;
                    OneArgFunction onValueChange = (OneArgFunction) extra;
                    OneArgFunction onImeAction = (OneArgFunction) fallback;
                    request.value = value;
                    request.imeSettings = settings;
                    request.onValueChange = onValueChange;
                    request.onImeAction = onImeAction;
                    // When no node is present, state, selection manager and controller are all
                    // left null.
                    request.state = node != null ? ((ModifierNode) node).state : null;
                    request.selectionManager = node != null ? ((ModifierNode) node).selectionManager : null;
                    request.controller = node != null ? (InputController) NodeLocals.currentValue((ModifierNode) node, LocalKeys.inputController) : controller;
                    return unit;
                }
            case 3:
                return build((DisposeScope) obj);
            case 4:
                {
                    BackStackItem entry = (BackStackItem) obj;
                    ((BooleanHolder) owner).value = true;
                    List list = (List) callback;
                    // The added entries run from the stored position up to and including the found
                    // entry, and the position moves past it: position 1 and index 3 give
                    // subList(1, 4) and a new position of 4. Entries must arrive in list order,
                    // since an index before the position makes subList throw. A missing entry
                    // gives an empty list and leaves the position unchanged.
                    int indexOf = list.indexOf(entry);
                    List added;
                    if (indexOf != -1) {
                        IntHolder position = (IntHolder) key;
                        int from = position.value;
                        int next = indexOf + 1;
                        added = list.subList(from, next);
                        position.value = next;
                    } else {
                        added = EmptyItems.INSTANCE;
                    }
                    ((EntryHandler) extra).onEntryAdded(entry.destination, (Bundle) fallback, entry, added);
                    return unit;
                }
            default:
                {
                    long offset = ((OffsetBox) obj).value;
                    // The tap handling runs as a coroutine in the given scope rather than inside
                    // this call.
                    KotlinHelpers.launch((TaskScope) owner, null, null, new TapTask((NoArgFunction) callback, (NoArgFunction) key, (TapState) extra, (NoArgFunction) fallback, null), 3);
                    return unit;
                }
        }
    }

    /**
     * General constructor: the caller supplies the kind, and each slot must hold the type that
     * kind's branch casts to; for kind 0, owner is the launcher holder, callback the registry, key
     * the registry key, extra the contract and fallback the callback state.
     */
    public LambdaAdapter(Object owner, Object callback, Object key, Object extra, Object fallback, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.key = key;
        this.extra = extra;
        this.fallback = fallback;
    }
}
