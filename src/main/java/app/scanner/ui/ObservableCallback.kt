/*
 * Packs many unrelated two-argument callbacks into one function object: the integer kind picks a
 * branch, and captured supplies the single value that branch casts and works on. invoke is the
 * entry point; it unpacks p1 and p2 and either answers inline or routes to handleChanges for
 * snapshot change sets, to content for composable screen bodies, to align for placement offsets,
 * or to onDrag for drag deltas. Each helper switches on kind again, so the kind must mean the same
 * thing in invoke and in the helper it reaches. A captured value of the wrong type fails its cast
 * with ClassCastException on the first call.
 */
package app.scanner.ui

import android.graphics.RectF
import android.net.Uri

import about.AboutModel
import anchors.AnchorsBuilder
import anchors.MapAnchors
import async.TaskHandle
import callbacks.IndexedCallback
import channels.ChangeChannel
import collections.CollectionOps
import common.Shared
import composed.ComposedModifiers
import composition.ComposerApi
import composition.ComposerEngine
import composition.LoopState
import composition.RecomposeLoop
import composition.RuntimeErrors
import composition.StateValue
import composition.StaticLocal
import controls.ControlLambda
import controls.DragHandler
import controls.LabelResource
import draw.DrawLambda
import editor.EditorModel
import errors.NoBranchException
import gestures.ScrollNode
import gestures.ScrollScope
import gestures.ScrollTask
import geometry.Box
import geometry.OffsetValue
import graphics.DrawCanvas
import graphics.PaintHandle
import graphics.Shapes
import grid.GridItem
import grid.MeasuredGridItem
import input.PointerChange
import io.gallero.demo.documentscanner.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import lambdas.IndexedAction
import layers.DrawLayer
import lazy.ListContent
import listing.ListingModel
import material.ColorLocals
import material.ColorPalette
import material.Label
import matching.RectMatcher
import measure.ConstraintsValue
import measure.Direction
import measure.IntOffsetValue
import measure.IntSizeValue
import modifiers.BiasHorizontal
import modifiers.BiasVertical
import modifiers.ComposedModifier
import modifiers.EmptyModifier
import modifiers.HorizontalPlacement
import modifiers.ModifierChain
import modifiers.ModifierElement
import modifiers.Placement
import modifiers.VerticalPlacement
import navigation.NavigationController
import nodes.ComposeHostView
import nodes.Coordinator
import nodes.CoordinatorLambdas
import nodes.Nodes
import offsets.IntOffsets
import pager.PagerModel
import platform.ContentSlot
import platform.HostLambda
import providers.ProviderLocals
import reorder.AutoScrollTask
import reorder.DragTask
import reorder.HoverTask
import reorder.ReorderState
import res.ResourceStrings
import routes.RouteLambdas
import saving.SaveScope
import screens.Screens
import session.SessionModel
import setviews.SetView
import sheets.AnchorsLambda
import sheets.SheetModel
import sheets.SheetPosition
import shared.Helpers
import snapshots.SnapshotHandle
import snapshots.StateObserver
import snapshots.StateRecordHolder
import support.KindedMatcher
import support.StringUtil
import textinput.TextValue

/**
 * kind and captured are fixed at construction and read on every call; Lambda(2) declares an arity
 * of two, matching the Function2 interface.
 */
class ObservableCallback(@JvmField val kind: Int, @JvmField val captured: Any?) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Receives the set of changed state objects. Kind 10 queues them on a recomposer, kind 11
     * forwards the whole set to a channel, and any other kind (12 through invoke) appends it to a
     * StateObserver's lock-free pending queue.
     */
    fun handleChanges(set: Set<*>) {
        when (kind) {
            10 -> {
                val recomposer = captured as RecomposeLoop
                // Captured inside the lock but resumed only after the synchronized block ends, so
                // the resumed code does not run while stateLock is held.
                var continuation: Continuation<Unit>? = null
                synchronized(recomposer.stateLock) {
                    // Changes are dropped while the loop's state is ordered below Idle; neither
                    // invalidations nor a continuation are taken then.
                    if ((recomposer.runState.value as LoopState) >= LoopState.Idle) {
                        val invalidations = recomposer.pendingInvalidations
                        if (set is SetView) {
                            val data = set.backing
                            val elements = data.elements
                            val metadata = data.metadata
                            // Each metadata Long covers 8 slots, one byte per slot, and the last
                            // entry is never scanned, so a metadata array of size 1 gives
                            // lastIndex -1 and nothing is visited.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                while (true) {
                                    var word = metadata[index]
                                    // A metadata byte below 0x80 marks an occupied slot.
                                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        // For index < lastIndex the difference is negative, its
                                        // inverse is non-negative and the shift gives 0, so count
                                        // is 8; at index == lastIndex the inverse is -1, the shift
                                        // gives 1 and count is 7. Example: with 3 metadata words,
                                        // words 0 and 1 are scanned fully and the loop stops after
                                        // 7 slots of word 1.
                                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (offset in 0 until count) {
                                            if ((word and 0xffL) < 128L) {
                                                // Slot offset within word index maps to element
                                                // index*8 + offset; for example index 2, offset 5
                                                // reads elements[21].
                                                val element = elements[(index shl 3) + offset]
                                                // Elements that are not StateRecordHolder are always
                                                // queued; holders are queued only when isReadIn
                                                // reports true for flag 1.
                                                if (element !is StateRecordHolder
                                                    || element.`isReadIn_h_f27i8$runtime_release`(1)) {
                                                    invalidations.add(element)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        // A partial count only happens on the final word, so this
                                        // break ends the scan exactly where the index check below
                                        // would.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        } else {
                            // Fallback for ordinary sets, applying the same filter as the slot
                            // scan without relying on the backing layout.
                            for (element in set) {
                                if (element is StateRecordHolder && !element.`isReadIn_h_f27i8$runtime_release`(1)) {
                                    continue
                                }
                                invalidations.add(element)
                            }
                        }
                        // Taken only in the Idle-or-later path and only after the invalidations
                        // are added, so a resumed loop sees every change from this set.
                        continuation = recomposer.takePendingContinuation()
                    }
                }
                continuation?.resume(Unit)
            }
            11 -> {
                // Same slot walk as kind 10 but with flag 4, and it stops at the first qualifying
                // element: the whole set, not that element, is offered once.
                if (set is SetView) {
                    val data = set.backing
                    val elements = data.elements
                    val metadata = data.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var word = metadata[index]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(index shl 3) + offset]
                                        if (element !is StateRecordHolder
                                            || element.`isReadIn_h_f27i8$runtime_release`(4)) {
                                            (captured as ChangeChannel).offer(set)
                                            return
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    return
                                }
                            }
                            if (index == lastIndex) {
                                return
                            }
                            index++
                        }
                    }
                    // Reached when the backing metadata is too short to scan; a SetView never
                    // falls through to the generic check below.
                    return
                }
                // Generic sets get the same test as the slot walk: offer the set once if any
                // element is a non-holder or a holder read under flag 4.
                if (set.any { it !is StateRecordHolder || it.`isReadIn_h_f27i8$runtime_release`(4) }) {
                    (captured as ChangeChannel).offer(set)
                }
            }
            else -> {
                val observer = captured as StateObserver
                // Compare-and-set retry loop: a new pending value is built from the current one
                // and published only if nothing changed meanwhile.
                while (true) {
                    val pending = observer.pendingChanges
                    val old = pending.get()
                    // Pending grows from null to the single set, then to a list of two sets, then
                    // to a longer list; any other stored value fails with "Unexpected
                    // notification".
                    val updated: Any? = when (old) {
                        null -> set
                        is Set<*> -> Helpers.listOfAll(arrayOf(old, set))
                        is List<*> -> CollectionOps.plus(old, Helpers.listOfOne(set))
                        else -> RuntimeErrors.fail("Unexpected notification")
                    }
                    // While the reference still holds old the CAS is retried with the same value;
                    // once another thread changes it, the outer loop rebuilds updated from the new
                    // contents.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            // The executor is asked to run IndexedAction(23) only when drain
                            // returns true after this set is published.
                            if (StateObserver.drain(observer)) {
                                observer.executor.invoke(IndexedAction(23, observer))
                            }
                            return
                        }
                    } while (pending.get() === old)
                }
            }
        }
    }

    /**
     * Composable bodies for kinds 15, 18, 19 and 21–24, with every other kind falling to the
     * listing screen; each starts with the same skip test before doing any work.
     */
    fun content(composer: ComposerApi, changed: Int) {
        val modifier = EmptyModifier.instance
        when (kind) {
            15 -> {
                // Kind 15 tests mask 3 while the others test 0xb; when the tested bits equal 2 and
                // the engine is skipping, the body is skipped to its group end and nothing is
                // emitted.
                if ((changed and 3) == 2) {
                    val engine = composer as ComposerEngine
                    if (engine.isSkipping()) {
                        engine.skipToGroupEnd()
                        return
                    }
                }
                (captured as ContentSlot).render(composer, 0)
            }
            18 -> {
                if ((changed and 0xb) == 2) {
                    val engine = composer as ComposerEngine
                    if (engine.isSkipping()) {
                        engine.skipToGroupEnd()
                        return
                    }
                }
                // The background colour is read from the palette provided through ColorLocals at
                // this point in the composition.
                val colorsLocal = ColorLocals.colors
                val background = androidx.compose.foundation.a_2.d(
                    modifier,
                    ((composer as ComposerEngine).consume(colorsLocal) as ColorPalette).background(),
                    Shapes.rectangle
                )
                // Uri.encode leaves "false" unchanged, so the start route is the literal
                // "onboarding/false".
                val route = StringUtil.concat("onboarding/", Uri.encode(false.toString()))
                // Hosts the navigation graph from RouteLambdas on the captured controller, using
                // the background modifier built above; the trailing integers are passed through as
                // they stand.
                Shared.navigationHost(
                    captured as NavigationController, route, background, null, null, null, null, null, null,
                    null, RouteLambdas.graph, composer, 8, 6, 1016
                )
            }
            19 -> {
                if ((changed and 0xb) == 2) {
                    val engine = composer as ComposerEngine
                    if (engine.isSkipping()) {
                        engine.skipToGroupEnd()
                        return
                    }
                }
                // The content is the activity's own appContent, driven by its router.
                val activity = captured as MainActivity
                MainActivity.appContent(activity, activity.router, null, composer, 520, 2)
            }
            21 -> {
                if ((changed and 0xb) == 2) {
                    val engine = composer as ComposerEngine
                    if (engine.isSkipping()) {
                        engine.skipToGroupEnd()
                        return
                    }
                }
                // The label appears only while the captured text value holds non-whitespace text;
                // a blank value emits nothing.
                if (!Shared.isBlank(((captured as StateValue).value as TextValue).annotated.text)) {
                    Label.text(
                        ResourceStrings.load(2131755379, composer), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            22 -> {
                if ((changed and 0xb) == 2) {
                    val engine = composer as ComposerEngine
                    if (engine.isSkipping()) {
                        engine.skipToGroupEnd()
                        return
                    }
                }
                // Loads the bundled licenses page from the app's assets, with IndexedCallback 7 on
                // the about model as its callback.
                Shared.webPage(
                    "file:///android_asset/open_source_licenses.html", ResourceStrings.load(2131755072, composer),
                    IndexedCallback(7, captured as AboutModel), androidx.compose.foundation.layout.a_2.u(modifier),
                    composer, 6, 0
                )
            }
            23 -> {
                if ((changed and 0xb) == 2) {
                    val engine = composer as ComposerEngine
                    if (engine.isSkipping()) {
                        engine.skipToGroupEnd()
                        return
                    }
                }
                val model = captured as EditorModel
                val mode = model.config
                // Each collect call turns a flow into composition state, so a new emission
                // recomposes this body; the three collects here must keep their positions between
                // recompositions.
                val selection = states.StateCollect.collect(model.selectionFlow, composer, 8)
                // Callbacks 17 to 21 all close over the same editor model and differ only by
                // index, so each index selects its own editor action.
                Screens.editorScreen(
                    mode, states.StateCollect.collect(model.contentFlow, composer, 8), selection,
                    IndexedCallback(17, model), IndexedCallback(18, model), IndexedCallback(19, model),
                    IndexedCallback(20, model), IndexedCallback(21, model), composer, 0
                )
                // The confirmation dialog is composed on every pass after the editor screen, fed
                // with dialogFlow state; callbacks 22 and 23 carry its two outcomes.
                Screens.confirmationDialog(
                    states.StateCollect.collect(model.dialogFlow, composer, 8),
                    ResourceStrings.load(2131755107, composer), ResourceStrings.load(2131755106, composer),
                    ResourceStrings.load(2131755105, composer), ResourceStrings.load(2131755108, composer),
                    IndexedCallback(22, model), IndexedCallback(23, model), null, composer, 0, 128
                )
            }
            24 -> {
                if ((changed and 0xb) == 2) {
                    val engine = composer as ComposerEngine
                    if (engine.isSkipping()) {
                        engine.skipToGroupEnd()
                        return
                    }
                }
                // The callback screen gets ControlLambda 12 over the captured session model as its
                // only callback.
                Screens.callbackScreen(ControlLambda(12, captured as SessionModel), composer, 0)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val engine = composer as ComposerEngine
                    if (engine.isSkipping()) {
                        engine.skipToGroupEnd()
                        return
                    }
                }
                // Default branch: any kind not listed above is treated as the listing screen, so
                // captured must be a ListingModel.
                val model = captured as ListingModel
                val primary = states.StateCollect.collect(model.primaryFlow, composer, 8)
                val secondary = states.StateCollect.collect(model.secondaryFlow, composer, 8)
                val onPrimary = IndexedCallback(26, model)
                val onSecondary = IndexedCallback(27, model)
                // Callbacks 26 and 27 plus HostLambda 2 all act on the same listing model.
                Helpers.listingScreen(primary, secondary, onPrimary, HostLambda(2, model), onSecondary, composer, 0)
                // The listing screen uses the same dialog pattern as the editor, with callbacks 28
                // and 29.
                Screens.confirmationDialog(
                    states.StateCollect.collect(model.dialogFlow, composer, 8),
                    ResourceStrings.load(2131755107, composer), ResourceStrings.load(2131755106, composer),
                    ResourceStrings.load(2131755105, composer), ResourceStrings.load(2131755108, composer),
                    IndexedCallback(28, model), IndexedCallback(29, model), null, composer, 0, 128
                )
            }
        }
    }

    /**
     * size packs width in its high 32 bits and height in its low 32 bits; each branch yields a
     * packed offset from one alignment rule.
     */
    fun align(size: Long, direction: Direction): Long = when (kind) {
        // Vertical only: x is 0 and y comes from aligning in the height, so direction is ignored.
        2 -> IntOffsets.pack(0, ((captured as VerticalPlacement) as BiasVertical).align(0, (size and 0xffffffffL).toInt()))
        // Two-axis placement gets the whole packed size and the layout direction.
        3 -> (captured as Placement).align(0L, size, direction)
        else -> IntOffsets.pack(((captured as HorizontalPlacement) as BiasHorizontal).align(0, (size shr 32).toInt(), direction), 0)
    }

    /**
     * Kind 8 forwards the delta to a DragHandler; any other kind (20 through invoke) runs the grid
     * reorder drag.
     */
    fun onDrag(change: PointerChange, dragAmount: Long) {
        when (kind) {
            8 -> (captured as DragHandler).onDelta(dragAmount)
            else -> {
                val state = captured as ReorderState
                val dragOffset = state.dragOffset
                // The delta is added to the running drag offset before any task starts, so every
                // task launched below sees the updated value.
                val moved = OffsetValue.plus((dragOffset.value as OffsetValue).packed, dragAmount)
                dragOffset.value = OffsetValue(moved)
                val dragTask = DragTask(state, dragAmount, null)
                val scope = state.scope
                Shared.launch(scope, null, null, dragTask, 3)
                // Drag and hover tasks are launched on every pointer move and receive this move's
                // delta.
                Shared.launch(scope, null, null, HoverTask(state, dragAmount, null), 3)
                val current = (dragOffset.value as OffsetValue).packed
                val startOffset = state.startOffset
                // The absolute pointer position is the drag start plus the accumulated offset;
                // that point is used to look up the grid item under it.
                val position = OffsetValue.plus(current, (startOffset.value as OffsetValue).packed)
                val item: GridItem? = ReorderState.itemAt(state.gridState, position)
                // A null lookup (pointer over no item) keeps the previous hovered item instead of
                // clearing it.
                if (item != null) {
                    state.hoveredItem.value = item
                }
                val scrollJob = state.scrollJob
                // A new auto-scroll is considered only when no scroll job is still active; a
                // running job is left untouched.
                val job = scrollJob.value as TaskHandle?
                if (job == null || !job.isActive()) {
                    val dragged = state.draggedItem.value as GridItem?
                    // Scrolls when the dragged point comes within half an item (at least 300px) of an edge.
                    val scroll: Float
                    if (dragged != null) {
                        // Example: an 800px-tall dragged item gives threshold max(400, 300) = 400;
                        // a 400px item gives max(200, 300) = 300.
                        val threshold = max(((dragged as MeasuredGridItem).packedSize and 0xffffffffL).toInt() / 2.0f, 300.0f)
                        val pointer = OffsetValue.plus((dragOffset.value as OffsetValue).packed, (startOffset.value as OffsetValue).packed)
                        val distance: Float
                        if (OffsetValue.y(pointer) < threshold) {
                            // Near the top the distance is negative and capped at threshold. With
                            // threshold 400 and pointer y 100, distance is -300 and scroll is
                            // -150; at y -200, distance is capped at -400 and scroll is -200.
                            distance = -min(threshold - OffsetValue.y(pointer), threshold)
                            scroll = distance / 2
                        } else {
                            val pointerY = OffsetValue.y(pointer)
                            val viewportSize = state.viewportSize
                            // Below the top zone, scrolling starts only once the pointer passes
                            // viewport height minus threshold; between the zones scroll is 0.
                            if (!(pointerY > ((viewportSize.value as IntSizeValue).packed and 0xffffffffL).toInt() - threshold)) {
                                scroll = 0.0f
                            } else {
                                // Example: viewport height 2000, threshold 400 and pointer y 1900
                                // give min(1900 - 1600, 400) = 300, so scroll is 150.
                                distance = min(
                                    OffsetValue.y(pointer) - (((viewportSize.value as IntSizeValue).packed and 0xffffffffL).toInt() - threshold),
                                    threshold
                                )
                                scroll = distance / 2
                            }
                        }
                    } else {
                        // With no dragged item there is no threshold to measure, so no auto-scroll
                        // is started.
                        scroll = 0.0f
                    }
                    // A zero scroll becomes null, which selects the cancel path instead of
                    // launching a task.
                    val amount = scroll.takeIf { it != 0.0f }
                    if (amount != null) {
                        // The launched job is stored so the next move sees it as active and does
                        // not stack a second scroll.
                        scrollJob.value = Shared.launch(scope, null, null, AutoScrollTask(state, amount, null), 3)
                    } else {
                        (scrollJob.value as TaskHandle?)?.cancel(null)
                    }
                }
            }
        }
    }

    /**
     * Dispatches on kind; each branch casts p1 and p2 to the types it needs, and a mismatch throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val left = p1 as StrokeFlags
            val right = p2 as StrokeFlags
            val exit = StrokeFlags.PostExit
            // True only when both flags are PostExit and the captured transition has stopped
            // running.
            !(left != exit || right != exit || (captured as ReadyCheck).transition.isRunning)
        }
        1 -> {
            val x = (p1 as Number).toFloat()
            val y = (p2 as Number).toFloat()
            val node = captured as ScrollNode
            // The scroll is launched, not awaited, so true is returned before the scroll task
            // runs.
            Shared.launch(node.scope(), null, null, ScrollTask(node, x, y, null), 3)
            true
        }
        2, 3, 4 -> {
            // Kinds 2 to 4 share align, which switches on kind again for the axis.
            val offset = align((p1 as IntSizeValue).packed, p2 as Direction)
            IntOffsetValue(offset)
        }
        5 -> {
            val scrollScope = p1 as ScrollScope
            val index = (p2 as Number).toInt()
            val pager = captured as PagerModel
            // The requested index is clamped before storing, so pageState only receives what
            // clampPage returns.
            val page = pager.clampPage(index)
            pager.pageState.intValue = page
            Unit
        }
        6 -> {
            val saveScope = p1 as SaveScope
            (p2 as Number).toLong()
            // Runs OCR processing on the captured value and returns null.
            ImageOcr.processImageOcr(captured)
            val local: StaticLocal = ProviderLocals.local
            null
        }
        7 -> {
            val composer = p1 as ComposerApi
            (p2 as Number).toInt()
            val engine = composer as ComposerEngine
            // The string load runs inside its own keyed group, which is ended before the text is
            // returned.
            engine.startGroup(-1451087197)
            val text = ResourceStrings.load((captured as LabelResource).stringId, engine)
            engine.endGroup(false)
            text
        }
        8 -> {
            onDrag(p1 as PointerChange, (p2 as OffsetValue).packed)
            Unit
        }
        9 -> {
            val size = (p1 as IntSizeValue).packed
            // Only the maximum height of the constraints feeds the anchor calculation, together
            // with the measured size.
            val fullHeight = ConstraintsValue.maxHeight((p2 as ConstraintsValue).packed)
            val sheet = captured as SheetModel
            val anchorsLambda = AnchorsLambda(fullHeight, size, sheet)
            // The anchors lambda fills a fresh builder on each call, so the anchor map reflects
            // the current size and constraints.
            val builder = AnchorsBuilder()
            anchorsLambda.invoke(builder)
            val anchorMap = builder.anchors
            val anchors = MapAnchors(anchorMap)
            // Ordinal 0 keeps the target at Hidden; ordinals 1 and 2 prefer PartiallyExpanded,
            // then Expanded, then fall back to Hidden; any other ordinal throws NoBranchException.
            val ordinal = (sheet.swipeState.currentValue.value as SheetPosition).ordinal
            var target = SheetPosition.Hidden
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    throw NoBranchException()
                }
                var candidate = SheetPosition.PartiallyExpanded
                // A candidate becomes the target only if its key is in the new anchor map.
                if (!anchorMap.containsKey(candidate)) {
                    candidate = SheetPosition.Expanded
                    if (anchorMap.containsKey(candidate)) {
                        target = candidate
                    }
                } else {
                    target = candidate
                }
            }
            // Returns the new anchors paired with the position the sheet should settle at.
            Pair(anchors, target)
        }
        // Kinds 10, 11 and 12 all forward the changed set to handleChanges; the snapshot argument
        // is not used.
        10 -> {
            val set = p1 as Set<*>
            val snapshot = p2 as SnapshotHandle
            handleChanges(set)
            Unit
        }
        11 -> {
            val set = p1 as Set<*>
            val snapshot = p2 as SnapshotHandle
            handleChanges(set)
            Unit
        }
        12 -> {
            val set = p1 as Set<*>
            val snapshot = p2 as SnapshotHandle
            handleChanges(set)
            Unit
        }
        13 -> {
            val outer = p1 as ModifierChain
            // Combines the accumulated chain in p1 with one element in p2.
            var inner: ModifierChain = p2 as ModifierElement
            // A composed element is materialised with the captured composer before it is appended;
            // any other element is appended as it is.
            if (inner is ComposedModifier) {
                @Suppress("UNCHECKED_CAST")
                val factory = inner.factory as Function3<ModifierChain, ComposerApi, Int, ModifierChain>
                val empty = EmptyModifier.instance
                val composer = captured as ComposerApi
                inner = ComposedModifiers.materialize(composer, factory.invoke(empty, composer, 0))
            }
            outer.then(inner)
        }
        14 -> {
            val canvas = p1 as DrawCanvas
            val layer = p2 as DrawLayer
            val coordinator = captured as Coordinator
            // An unplaced layout node is not drawn at all; drawSkipped records that the draw was
            // skipped.
            if (coordinator.layoutNode.isPlaced()) {
                val snapshotObserver = (Nodes.requireOwner(coordinator.layoutNode) as ComposeHostView).snapshotObserver
                val paint: PaintHandle = Coordinator.sharedPaint
                // Drawing runs under observeReads with the coordinator as scope and invalidateDraw
                // as the change callback, so state read while drawing is tracked for that
                // coordinator.
                snapshotObserver.observeReads(
                    coordinator, CoordinatorLambdas.invalidateDraw, DrawLambda(coordinator, canvas, layer, 8)
                )
                coordinator.drawSkipped = false
            } else {
                coordinator.drawSkipped = true
            }
            Unit
        }
        15 -> {
            content(p1 as ComposerApi, (p2 as Number).toInt())
            Unit
        }
        16 -> {
            val first = p1 as RectF
            val second = p2 as RectF
            val matcher = captured as RectMatcher
            val firstBox: Box = androidx.compose.ui.graphics.a_2.z(first)
            val secondBox: Box = androidx.compose.ui.graphics.a_2.z(second)
            // Matcher kind 25 asks whether the boxes overlap; any other kind asks whether the
            // first box's centre lies inside the second.
            val result = when ((matcher as KindedMatcher).kind) {
                25 -> firstBox.intersects(secondBox)
                else -> secondBox.contains(firstBox.center())
            }
            result
        }
        17 -> {
            val composer = p1 as ComposerApi
            (p2 as Number).toInt()
            val engine = composer as ComposerEngine
            // Opens and ends a keyed group around returning the captured ListContent, so the call
            // keeps a stable group in the composition.
            engine.startGroup(221910537)
            val listContent = captured as ListContent
            engine.endGroup(false)
            listContent
        }
        // Kinds 15, 18, 19, 21 to 24 and every unlisted kind run content, which re-switches on
        // kind to pick the screen.
        18 -> {
            content(p1 as ComposerApi, (p2 as Number).toInt())
            Unit
        }
        19 -> {
            content(p1 as ComposerApi, (p2 as Number).toInt())
            Unit
        }
        // Kind 20 shares onDrag with kind 8, taking the reorder path there.
        20 -> {
            onDrag(p1 as PointerChange, (p2 as OffsetValue).packed)
            Unit
        }
        21 -> {
            content(p1 as ComposerApi, (p2 as Number).toInt())
            Unit
        }
        22 -> {
            content(p1 as ComposerApi, (p2 as Number).toInt())
            Unit
        }
        23 -> {
            content(p1 as ComposerApi, (p2 as Number).toInt())
            Unit
        }
        24 -> {
            content(p1 as ComposerApi, (p2 as Number).toInt())
            Unit
        }
        else -> {
            content(p1 as ComposerApi, (p2 as Number).toInt())
            Unit
        }
    }
}
