/*
 * Renders several unrelated Compose screens, widgets and measure passes through one two-argument
 * function object, with `caseId` choosing the branch and the two payload fields `first` and
 * `second` cast to whatever that branch needs. `invoke` sends composer calls to `renderContent`,
 * measure ids 1 and 3 to `measure`, and id 5 to a scroll step. Most rendering branches start with
 * the same skip test. Several build a layout node by hand in a fixed order: start the node, create
 * or reuse it, set the measure policy, the locals, the key hash and the modifier, compose the
 * children, then end the node. Remembered slots are read and written in the same order on every
 * composition, so the order of remember calls and replace groups inside a branch must stay stable.
 * Measure case 1 builds a case 0 instance that renders `BoxWithConstraints` content inside a
 * subcomposition.
 */
package app.ocr.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.lazy.layout.SkippableItem
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalShapes
import androidx.compose.material.LocalTypography
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.internal.getString
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupLayout
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.buttons.ButtonLambda
import app.callbacks.ActionAdapter
import app.callbacks2.ClickHandler
import app.callbacks2.PagerControls
import app.callbacks2.PagerStateHelper
import app.callbacks2.SemanticsLambda
import app.components.ScreenComponents
import app.demo.events.ComposeHelpers
import app.compose.TextLambda
import app.dialog.DialogHelpers
import app.demo.DocumentsViewModel
import ui.zoom.DispatchingLambda
import app.flows.MappedFlow
import app.input.FocusEffect
import app.input.InputSingletons
import app.lazy.CachedContentDisposer
import app.material.MinimumSizes
import app.material.StateContentLambda
import app.onboarding.OnboardingSingletons
import app.popup.PopupSemantics
import app.popup.PopupSizeCallback
import app.popup.SimpleStackPolicy
import app.progress.ProgressLambda
import app.scan.ActionLambda
import app.ocr.result.OcrProgress
import app.scan.ScanEffectHandler
import app.scan.ScanScreenState
import app.screen.ScanScreenContent
import app.session.SessionViewModel
import app.shared.OcrWidgets
import app.dialog.PolygonSpec
import app.shared.SharedComposables
import app.shared.SharedLambdas
import app.text.FlowHandler
import app.text.TextStateLambda
import app.theme.AppColors
import app.ui.common.Sizes
import app.spacing.Spacing
import app.widgets.WidgetSingletons
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Composable content and measure lambdas sharing one class, selected by caseId.
class ComposeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in `invoke`, `renderContent` and `measure`. Ids with no explicit branch
     * fall to each `else`, so an unlisted id in `renderContent` reaches `stateContent`.
     */
    val caseId: Int
    /**
     * Payload whose type depends on `caseId`: a `BoxWithConstraintsScopeImpl` for case 0, a back
     * stack entry for case 10, a `SessionViewModel` for cases 16 and 17. Every read is a cast, so
     * a wrong type fails with `ClassCastException` where it is first used.
     */
    val first: Any?
    val second: Any?

    constructor(caseId: Int, first: Any?, content: Function3<*, *, *, *>) : super(2) {
        // This constructor stores its third argument as `second`. The other constructor takes
        // `second` before `first`, so Kotlin's choice of overload by argument type decides which
        // field gets which value.
        this.caseId = caseId
        this.first = first
        this.second = content
    }

    /**
     * Runs the stored `BoxWithConstraints` content with `first` as its receiver scope. If the low
     * two flag bits equal 2 and the composer can skip, the whole group is skipped instead. For
     * example, flags 2 with skipping true returns early, while flags 0 always composes.
     */
    private fun renderSkippable(composer: Composer, flags: Int) {
        if ((flags and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val content = second as Function3<BoxWithConstraintsScope, Composer, Int, Unit>
        content.invoke(first as BoxWithConstraintsScopeImpl, composer, 0)
    }

    /**
     * Composes the content for the current `caseId`. Each branch casts `first` and `second`, runs
     * the early skip test, and must leave every group and node it opens closed, because the
     * caller's composer carries on after the return.
     */
    fun renderContent(composer: Composer, flags: Int) {
        when (caseId) {
            0 -> renderSkippable(composer, flags)
            2 -> {
                if ((flags and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The item provider is fetched fresh on each pass so the cached index can be
                // checked against the current item list.
                val factory = second as LazyLayoutItemContentFactory
                val provider = factory.itemProvider.invoke()
                val cachedContent = first as LazyLayoutItemContentFactory.CachedItemContent
                var itemIndex = cachedContent.index
                val providerCount = provider.itemCount
                val itemKey = cachedContent.key
                // Re-resolves the index by key when items have moved. With a cached index of 3 and
                // only 3 items, 3 >= 3 triggers `getIndex(key)`. A key that is still found updates
                // the cache. A result of -1 leaves the old index stored and emits no item.
                if (itemIndex >= providerCount || provider.getKey(itemIndex) != itemKey) {
                    itemIndex = provider.getIndex(itemKey)
                    if (itemIndex != -1) {
                        cachedContent.index = itemIndex
                    }
                }
                if (itemIndex != -1) {
                    // The present and absent branches use different replace-group keys, so their
                    // slot contents stay apart and a switch between them discards the item's slots
                    // instead of reusing them.
                    composer.startReplaceGroup(-660479623)
                    SkippableItem(provider, factory.saveableStateHolder, itemIndex, cachedContent.key, composer, 0)
                } else {
                    composer.startReplaceGroup(-660272047)
                }
                composer.endReplaceGroup()

                // The disposer is rebuilt whenever a different `CachedItemContent` instance
                // arrives. The effect is keyed on the item key, so it restarts when the key
                // changes, even while the item is absent.
                val changed = composer.changedInstance(cachedContent)
                var effect = composer.rememberedValue()
                if (changed || effect === Composer.Empty) {
                    effect = CachedContentDisposer(18, cachedContent)
                    composer.updateRememberedValue(effect)
                }
                DisposableEffect(itemKey, effect as DisposableEffectScope.() -> DisposableEffectResult, composer)
            }
            4 -> {
                if ((flags and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val holder = first as LazySaveableStateHolder
                val stateHolder = rememberSaveableStateHolder(composer)
                // The lazy holder must get its wrapped holder before the content runs, because the
                // content is then called with that same holder as its `SaveableStateHolder`.
                holder.wrappedHolder = stateHolder
                (second as Function3<SaveableStateHolder, Composer, Int, Unit>).invoke(holder, composer, 0)
            }
            6 -> {
                if ((flags and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The label comes from a string resource. The semantics lambda built from it is
                // remembered and rebuilt only when the label string changes.
                val label = getString(2131755237, composer)
                val sized = (second as Modifier).sizeIn(minWidth = MinimumSizes.minWidth, minHeight = MinimumSizes.minHeight)
                val changed = composer.changed(label)
                var semanticsBlock = composer.rememberedValue()
                if (changed || semanticsBlock === Composer.Empty) {
                    semanticsBlock = SemanticsLambda(label, 2)
                    composer.updateRememberedValue(semanticsBlock)
                }
                // Minimum-size constraints are applied before the semantics node, so the semantics
                // cover the enlarged area.
                val modifier = sized.then(Modifier.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit))
                val content = first as Function2<Composer, Int, Unit>
                // Passing `true` propagates the box's minimum constraints to its child, so the
                // content is at least the minimum size set above.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)

                // emits the layout node for the box
                val compositeKeyHash = composer.compoundKeyHash
                // Manual node emission: `composer.inserting` decides whether to create or reuse
                // the node, and the policy, locals, key hash and modifier are all set before the
                // children compose into it.
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on first insertion or when it differs from the
                // remembered copy, so an unchanged hash is not reapplied on every recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // Children composed between `startReusableNode` and `endNode` become children of
                // this box.
                content.invoke(composer, 0)
                composer.endNode()
            }
            7 -> {
                if ((flags and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Composes nothing itself: `second` is handed to `ComposeHelpers.fail`, and the
                // branch ends.
                ComposeHelpers.fail(second)
            }
            8 -> {
                if ((flags and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val nodeState = second as LayoutNodeSubcompositionsState.NodeState
                // Reading `activeState` during composition subscribes this scope to it, so
                // flipping the state recomposes the subcomposition.
                val active = nodeState.activeState.value
                val content = first as Function2<Composer, Int, Unit>
                composer.startReusableGroup(207, active)
                val activeChanged = composer.changed(active)
                composer.startReplaceGroup(-869707859)
                // Active content composes normally. Inactive content is deactivated in place
                // instead of removed, and `activeChanged` tells the composer whether this pass is
                // a transition.
                if (active) {
                    content.invoke(composer, 0)
                } else {
                    composer.deactivateToEndGroup(activeChanged)
                }
                composer.endReplaceGroup()
                composer.endReusableGroup()
            }
            9 -> {
                if ((flags and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Popup content: size changes are reported to the popup layout through a callback
                // that is remembered per `PopupLayout` instance.
                val semanticsModifier = Modifier.semantics(false, PopupSemantics.properties)
                val popupLayout = second as PopupLayout
                val changed = composer.changedInstance(popupLayout)
                var sizeCallback = composer.rememberedValue()
                if (changed || sizeCallback === Composer.Empty) {
                    sizeCallback = PopupSizeCallback(popupLayout, 1)
                    composer.updateRememberedValue(sizeCallback)
                }
                // Alpha stays 0 until the popup can compute its position, so the content is
                // measured and reports its size while invisible. Once `canCalculatePosition` is
                // true, alpha becomes 1.
                val contentModifier = semanticsModifier.onSizeChanged(sizeCallback as (IntSize) -> Unit)
                    .alpha(if (popupLayout.canCalculatePosition) 1.0f else 0.0f)
                // The content that reads the `State` in `first` is remembered under a fixed key
                // and is invoked with flags 6 once the node is set up.
                val content = rememberComposableLambda(606497925, true, StateContentLambda(first as State<*>, 3), composer)
                val measurePolicy = SimpleStackPolicy.instance

                // emits the layout node for the popup content
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, contentModifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                content.invoke(composer, 6)
                composer.endNode()
            }
            10 -> {
                if ((flags and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val destination = second as DialogNavigator.Destination
                // Renders the dialog destination's own content for the back stack entry held in
                // `first`.
                destination.content.invoke(first as NavBackStackEntry, composer, 0)
            }
            11 -> {
                if ((flags and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Wraps the content in `first` in the saveable state provider of the holder in
                // `second`.
                SharedComposables.saveableStateProvider(
                    second as SaveableStateHolder,
                    first as Function2<Composer, Int, Unit>,
                    composer,
                    0
                )
            }
            12 -> {
                if ((flags and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val entry = second as NavBackStackEntry
                // Unchecked cast: an entry whose destination is not a
                // `ComposeNavigator.Destination` throws here.
                val destination = entry.destination as ComposeNavigator.Destination
                val scope = first as AnimatedContentScope
                destination.content.invoke(scope, entry, composer, 0)
            }
            13 -> {
                // This and the later branches test flags against 11 (binary 1011) instead of 3.
                // Flags 2 or 6 give 2 and may skip; flags 10 gives 10 and always composes.
                if ((flags and 11) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Text entry section: a full-width, centered column holding a title, a 16 dp gap
                // and an outlined field bound to the `MutableState` in `first`.
                val fillWidth = Modifier.fillMaxWidth()
                val sectionTitle = second as String
                val textState = first as MutableState<TextFieldValue>
                val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 0)

                // emits the layout node for the column
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, fillWidth)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                val titleModifier = fillWidth.padding(top = Spacing.sectionSpacing)
                val textStyle = composer.consume(LocalTypography).body1
                Text(
                    sectionTitle, titleModifier, composer.consume(LocalColors).onBackground, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528
                )
                Spacer(Modifier.height(16.dp), composer)

                // The focus requester and a Boolean request flag are each remembered once, inside
                // their own replace groups. The flag starts as true.
                composer.startReplaceGroup(-1346166742)
                var focusSlot = composer.rememberedValue()
                if (focusSlot === Composer.Empty) {
                    focusSlot = FocusRequester()
                    composer.updateRememberedValue(focusSlot)
                }
                val focusRequester = focusSlot as FocusRequester
                composer.endReplaceGroup()

                composer.startReplaceGroup(-1346164498)
                var requestSlot = composer.rememberedValue()
                if (requestSlot === Composer.Empty) {
                    requestSlot = mutableStateOf(true, structuralEqualityPolicy())
                    composer.updateRememberedValue(requestSlot)
                }
                val requestFocus = requestSlot as MutableState<Boolean>
                composer.endReplaceGroup()

                val keyboardController = composer.consume(LocalSoftwareKeyboardController)
                // The focus effect is rebuilt when the keyboard controller changes.
                // `LaunchedEffect` is keyed on the focus requester, which is remembered once, so
                // the effect starts when this section enters composition and is not restarted by
                // recomposition.
                composer.startReplaceGroup(-1346156873)
                val keyboardChanged = composer.changed(keyboardController)
                var effectSlot = composer.rememberedValue()
                if (keyboardChanged || effectSlot === Composer.Empty) {
                    effectSlot = FocusEffect(requestFocus, focusRequester, keyboardController, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val focusEffect = effectSlot as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                LaunchedEffect(focusRequester, focusEffect, composer)

                val focusModifier = fillWidth.focusRequester(focusRequester)
                composer.startReplaceGroup(-1346139588)
                var focusChangedSlot = composer.rememberedValue()
                // The focus-change and value-change handlers both capture `textState` and are
                // remembered once, so they stay the same instances across recompositions.
                if (focusChangedSlot === Composer.Empty) {
                    focusChangedSlot = TextStateLambda(textState, 4)
                    composer.updateRememberedValue(focusChangedSlot)
                }
                val onFocusChanged = focusChangedSlot as (FocusState) -> Unit
                composer.endReplaceGroup()
                val fieldModifier = focusModifier.onFocusChanged(onFocusChanged)
                val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
                val fieldValue = textState.value
                // True when the text holds any non-whitespace character. For example, "  " gives
                // false and "a" gives true.
                val hasText = !textState.value.text.isBlank()
                val fieldShape = composer.consume(LocalShapes).medium
                val borderColor = composer.consume(LocalColors).primary
                val accent = AppColors.accent
                // Field colors come from the theme's primary color, `onBackground` at 30% alpha,
                // and the app accent.
                val fieldColors = TextFieldDefaults.outlinedTextFieldColors(
                    borderColor,
                    composer.consume(LocalColors).onBackground.copy(alpha = 0.3f),
                    accent,
                    composer,
                    2097051
                )
                composer.startReplaceGroup(-1346121447)
                var valueChangeSlot = composer.rememberedValue()
                if (valueChangeSlot === Composer.Empty) {
                    valueChangeSlot = TextStateLambda(textState, 5)
                    composer.updateRememberedValue(valueChangeSlot)
                }
                val onValueChange = valueChangeSlot as (TextFieldValue) -> Unit
                composer.endReplaceGroup()
                // The field's label content is a remembered lambda that also reads `textState`.
                SharedComposables.outlinedTextField(
                    fieldValue, onValueChange, fieldModifier, false, false, null, null, null, null, null,
                    InputSingletons.decoration, null,
                    rememberComposableLambda(-657523436, true, TextLambda(21, textState), composer),
                    hasText, null, keyboardOptions, null, true, 0, null, fieldShape, fieldColors,
                    composer, 48, 12779910, 0, 871416
                )
                // Closes the column node opened at the start of this branch.
                composer.endNode()
            }
            14 -> {
                if ((flags and 11) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Progress section: a column with 16 dp spacing. The text reads its counts from
                // `progressState`, while the indicator branch reads the `OcrProgress` held in
                // `first`.
                val arrangement = Arrangement.SpacedAligned(16.dp, true, LayoutLambdas.spacedAlignment)
                val progressState = second as State<OcrProgress?>
                val progress = first as OcrProgress
                val columnPolicy = columnMeasurePolicy(arrangement, Alignment.CenterHorizontally, composer, 6)

                // emits the layout node for the column
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, Modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                val fill = Modifier.fillMaxWidth()
                val titleModifier = fill.padding(top = Spacing.sectionSpacing)
                // Both `!!` reads throw if `progressState` holds null when this composes.
                val current = progressState.value!!.current
                val desc = stringResource(2131755139, arrayOf<Any?>(current, progressState.value!!.total), composer)
                val textStyle = composer.consume(LocalTypography).body1
                Text(
                    desc, titleModifier, composer.consume(LocalColors).onBackground, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528
                )
                // A total of 1 uses the indicator overload that takes no progress value. Any other
                // total animates `progress.progress`, so a jump from 0.2 to 0.6 is eased by
                // `ProgressAnimationSpec` instead of shown at once.
                if (progress.total == 1) {
                    composer.startReplaceGroup(1315767059)
                    LinearProgressIndicator(
                        fill, composer.consume(LocalColors).background, OcrWidgets.trackColor, 0, 0f, composer, 390, 24
                    )
                } else {
                    composer.startReplaceGroup(2134334156)
                    val animSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
                    val anim = animateFloatAsState(progress.progress, animSpec, "OcrAnimatedProgress", composer, 3072, 20)
                    val primary = composer.consume(LocalColors).background
                    val trackColor = OcrWidgets.trackColor
                    composer.startReplaceGroup(1315788520)
                    // The lambda that reads the animated value is rebuilt only when the animation
                    // state object changes. Passing a lambda lets the indicator read the current
                    // value itself.
                    val changed = composer.changed(anim)
                    var progressSlot = composer.rememberedValue()
                    if (changed || progressSlot === Composer.Empty) {
                        progressSlot = ProgressLambda(anim, 8)
                        composer.updateRememberedValue(progressSlot)
                    }
                    val progressValue = progressSlot as () -> Float
                    composer.endReplaceGroup()
                    LinearProgressIndicator(progressValue, fill, primary, trackColor, 0, 0f, null, composer, 3120, 112)
                }
                // Ends whichever of the two replace groups was started above.
                composer.endReplaceGroup()
                composer.endNode()
            }
            15 -> {
                if ((flags and 11) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Alert dialog: `second` is passed as the dialog's callback, `first` drives the
                // remembered button content, and the title text comes from a string resource.
                DialogHelpers.alertDialog(
                    3072,
                    4,
                    composer,
                    null,
                    stringResource(2131755127, composer),
                    second as () -> Unit,
                    rememberComposableLambda(1814829540, true, ButtonLambda(first as () -> Unit, 0), composer)
                )
            }
            16 -> {
                if ((flags and 11) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Scan screen: registers a back handler built from the view model and screen
                // state, collects every flow the content needs, then layers dialogs and sheets on
                // top in a fixed order.
                val vm = first as SessionViewModel
                val state = second as ScanScreenState
                BackHandler(false, ClickHandler(26, vm, state), composer, 0, 1)

                val title = state.title
                val editedText = state.editedText
                // Each `collectAsState` subscribes to its flow while this branch stays composed.
                // `editedText` is collected twice, here and again for the discard dialog, and each
                // call keeps its own slot.
                val editedTextState = collectAsState(editedText, composer, 8)
                val captureState = collectAsState(state.capture, composer, 8)
                val ocrState = collectAsState(state.ocrResult, composer, 8)
                val ocrProgress = collectAsState(state.ocrProgress, composer, 8)
                // This overload is given an explicit initial value of `false`, which it returns
                // until the fixes flow emits.
                val fixes = collectAsState(state.fixes, false, null, composer, 56, 2)
                val onStartCapture = FlowHandler(6, state)
                val onEditFixes = FlowHandler(7, vm)
                ScanScreenContent.render(
                    captureState,
                    state.templates,
                    editedTextState,
                    ocrState,
                    ocrProgress,
                    fixes,
                    onStartCapture,
                    onEditFixes,
                    title,
                    composer,
                    64
                )

                val pendingSpec = collectAsState(state.pendingSpec, composer, 8).value as PolygonSpec?
                composer.startReplaceGroup(1850300725)
                // The spec dialog sits in its own replace group, so showing or hiding it does not
                // shift the slots of the calls that follow.
                if (pendingSpec != null) {
                    DialogHelpers.specDialog(
                        null,
                        pendingSpec,
                        0f,
                        0f,
                        ActionLambda(state, 1),
                        WidgetSingletons.icon,
                        composer,
                        196672,
                        13
                    )
                }
                composer.endReplaceGroup()

                // Session messages and errors come from the view model's flows; a handler bound to
                // the view model is passed with them.
                ScreenComponents.sessionMessages(
                    collectAsState(vm.messages, composer, 8),
                    collectAsState(vm.errors, composer, 8),
                    FlowHandler(8, vm),
                    composer,
                    0
                )

                ScanScreenContent.choiceSheet(
                    collectAsState(state.choiceSheet, composer, 8),
                    stringResource(2131755132, composer),
                    stringResource(2131755131, composer),
                    stringResource(2131755130, composer),
                    stringResource(2131755133, composer),
                    ActionLambda(state, 2),
                    ActionLambda(state, 3),
                    null,
                    composer,
                    0,
                    128
                )

                // The discard dialog gets its visibility flow, four strings, the edited text and
                // two callbacks tied to the screen state.
                DialogHelpers.discardDialog(
                    collectAsState(state.discardDialog, composer, 8),
                    stringResource(2131755382, composer),
                    stringResource(2131755380, composer),
                    collectAsState(editedText, composer, 8),
                    stringResource(2131755378, composer),
                    stringResource(2131755381, composer),
                    ActionLambda(state, 4),
                    DispatchingLambda(5, state),
                    composer,
                    0
                )

                OcrWidgets.infoDialog(collectAsState(state.infoDialog, composer, 8), ActionLambda(state, 0), composer, 0)

                val ctx: Context = composer.consume(LocalContext)
                // Keyed on `Unit`, the scan effect handler starts once when this branch first
                // composes and is cancelled when it leaves composition. Later recompositions do
                // not restart it, even if the context changes.
                LaunchedEffect(Unit, ScanEffectHandler(state, ctx, null), composer)
            }
            17 -> {
                if ((flags and 11) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Documents screen: a full-size box on the theme background whose only child is
                // the scan action panel, fed by the documents view model's flows.
                val modifier = Modifier
                    .background(composer.consume(LocalColors).background, RectangleShape)
                    .fillMaxSize()
                val documentsViewModel = second as DocumentsViewModel
                val sessionViewModel = first as SessionViewModel
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)

                // emits the layout node for the screen box
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

                val activeState = collectAsState(documentsViewModel.active, composer, 8)
                val photoState = collectAsState(documentsViewModel.hasPhoto, composer, 8)
                val convertingState = collectAsState(documentsViewModel.converting, composer, 8)
                val resultState = collectAsState(documentsViewModel.hasResult, composer, 8)

                composer.startReplaceGroup(31728777)
                // The mapped flow is created once and kept, so the `collectAsState` below keeps
                // subscribing to the same flow across recompositions. It reads `false` until that
                // flow emits.
                var flowSlot = composer.rememberedValue()
                if (flowSlot === Composer.Empty) {
                    flowSlot = MappedFlow(documentsViewModel.active, 12)
                    composer.updateRememberedValue(flowSlot)
                }
                val hasOcrFlow = flowSlot as Flow<Boolean>
                composer.endReplaceGroup()

                // Action callbacks are bound to the documents view model, except the last, which
                // is bound to the session view model in `first`.
                ScreenComponents.scanActions(
                    activeState,
                    photoState,
                    convertingState,
                    resultState,
                    collectAsState(hasOcrFlow, false, null, composer, 56, 2),
                    collectAsState(documentsViewModel.actions, composer, 8),
                    ActionAdapter(24, documentsViewModel),
                    FlowHandler(9, documentsViewModel),
                    FlowHandler(10, sessionViewModel),
                    composer,
                    0
                )

                composer.endNode()
            }
            18 -> {
                if ((flags and 11) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Onboarding pager: a page count of 5 is remembered once, and a remembered
                // provider built from it feeds `rememberPagerState`.
                composer.startReplaceGroup(-1851531608)
                var pageCountSlot = composer.rememberedValue()
                if (pageCountSlot === Composer.Empty) {
                    pageCountSlot = 5
                    composer.updateRememberedValue(pageCountSlot)
                }
                val pageCount = (pageCountSlot as Number).toInt()
                composer.endReplaceGroup()

                composer.startReplaceGroup(-1851529208)
                var slot = composer.rememberedValue()
                if (slot === Composer.Empty) {
                    slot = PagerStateHelper(pageCount, 1)
                    composer.updateRememberedValue(slot)
                }
                val pageCountProvider = slot as () -> Int
                composer.endReplaceGroup()

                val pagerState = rememberPagerState(pageCountProvider, composer, 384)
                HorizontalPager(
                    pagerState,
                    Modifier.fillMaxSize(),
                    null,
                    null,
                    0,
                    0f,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    OnboardingSingletons.page,
                    composer,
                    48,
                    3072,
                    8188
                )
                // A coroutine scope tied to this composition, wrapped so it is cancelled when the
                // remembered slot is forgotten. It is passed to the page controls below.
                var scopeSlot = composer.rememberedValue()
                if (scopeSlot === Composer.Empty) {
                    val compositionScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    scopeSlot = CompositionScopedCoroutineScopeCanceller(compositionScope)
                    composer.updateRememberedValue(scopeSlot)
                }
                val coroutineScope = (scopeSlot as CompositionScopedCoroutineScopeCanceller).coroutineScope

                // `second` must be the enclosing `BoxScope`. `align` places the bar at the bottom
                // center of that box.
                val barModifier = with(second as BoxScope) {
                    Modifier.height(Sizes.bottomBarHeight).align(Alignment.BottomCenter)
                }
                val contentAlignment = Alignment.Center
                val onSkip = first as () -> Unit
                val boxPolicy = maybeCachedBoxMeasurePolicy(contentAlignment, false)

                // emits the layout node for the bottom bar box
                val boxKeyHash = composer.compoundKeyHash
                val boxLocalMap = composer.currentCompositionLocalMap
                val boxModifier = materializeModifier(composer, barModifier)
                val factory = ComposeUiNode.Constructor
                // The applier check runs once, and its result is reused for the nested row node.
                val hasApplier = composer.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    composer.updateRememberedValue(boxKeyHash)
                    composer.apply(boxKeyHash, setCompositeKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)

                // The row spans the bar's width with 32 dp of horizontal padding; its children are
                // centered vertically.
                val rowModifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
                val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)

                // emits the layout node for the row
                val rowKeyHash = composer.compoundKeyHash
                val rowLocalMap = composer.currentCompositionLocalMap
                val materializedRow = materializeModifier(composer, rowModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    composer.updateRememberedValue(rowKeyHash)
                    composer.apply(rowKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedRow, setModifier)

                val rowScope = RowScopeInstance
                // With 5 pages, pages 0 to 3 show the skip content at 60% alpha. On page 4, a
                // fixed-width `Box` takes its place, so the row keeps an item in that position.
                if (pagerState.currentPage < pageCount - 1) {
                    composer.startReplaceGroup(573803799)
                    CompositionLocalProvider(
                        LocalContentAlpha.provides(0.6f),
                        rememberComposableLambda(1615200014, true, SharedLambdas(onSkip, 3), composer),
                        composer,
                        56
                    )
                } else {
                    composer.startReplaceGroup(574293940)
                    Box(Modifier.width(Spacing.placeholderWidth), composer, 6)
                }
                composer.endReplaceGroup()
                // Two weighted spacers share the leftover width, which centers the page indicator
                // between the leading item and the controls.
                Spacer(ComposeHelpers.weighted(rowScope, Modifier), composer)
                ScreenComponents.pageIndicator(
                    pagerState,
                    null,
                    pageCount,
                    composer.consume(LocalColors).secondary,
                    0.3f,
                    0f,
                    5,
                    0f,
                    null,
                    composer,
                    1597824,
                    418
                )
                Spacer(ComposeHelpers.weighted(rowScope, Modifier), composer)
                // Trailing controls at full alpha, given the pager state, the page count, the
                // composition scope and the skip callback.
                CompositionLocalProvider(
                    LocalContentAlpha.provides(1.0f),
                    rememberComposableLambda(
                        -65253239,
                        true,
                        PagerControls(pagerState, pageCount, coroutineScope, onSkip),
                        composer
                    ),
                    composer,
                    56
                )
                // Closes the row first and then the bottom bar box, the reverse of the order they
                // were opened.
                composer.endNode()
                composer.endNode()
            }
            else -> {
                if ((flags and 11) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Default branch: renders through `stateContent` with the `State` in `second` and
                // the function in `first`.
                SharedComposables.stateContent(second as State<*>, first as Function1<*, *>, composer, 0)
            }
        }
    }

    /**
     * Case 1 measures in the style of `BoxWithConstraints`: the subcomposition gets a scope
     * carrying these constraints, and the policy in `first` measures the resulting children. Any
     * other id builds a lazy layout measure scope and delegates to the function in `first`.
     */
    fun measure(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        when (caseId) {
            1 -> {
                val boxScope = BoxWithConstraintsScopeImpl(scope, constraints)
                // The third argument is not a `Function3`, so this resolves to the constructor
                // that takes `second` before `first`. The new instance holds the content in
                // `second` and the scope in `first`, which is the order `renderSkippable` reads,
                // and it composes as case 0.
                val content = ComposeLambda(0, second as Function3<*, *, *, *>, boxScope)
                // Subcomposing under the slot id `Unit` uses the same slot on every pass, so the
                // content is recomposed there instead of created anew.
                val list = scope.subcompose(Unit, ComposableLambdaImpl(-1945019079, true, content))
                return with(first as MeasurePolicy) { scope.measure(list, constraints) }
            }
            else -> {
                // Wraps the item content factory and the subcompose scope, so the function in
                // `first` measures lazy items against these constraints.
                val layoutScope = LazyLayoutMeasureScopeImpl(second as LazyLayoutItemContentFactory, scope)
                val fn = first as Function2<LazyLayoutMeasureScope, Constraints, MeasureResult>
                return fn.invoke(layoutScope, constraints)
            }
        }
    }

    /**
     * Two-argument entry point. Composer calls pass the composer and its flags. Measure ids 1 and
     * 3 pass the subcompose scope and constraints and return a `MeasureResult`. Id 5 takes an
     * animated value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val u = Unit
        when (caseId) {
            0 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
            }
            1 -> return measure(p1 as SubcomposeMeasureScope, p2 as Constraints)
            2 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
            }
            3 -> return measure(p1 as SubcomposeMeasureScope, p2 as Constraints)
            4 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
            }
            5 -> {
                // scrolls by the part of the animated value not consumed yet
                val currentValue = (p1 as Number).toFloat()
                val previousValue = second as Ref.FloatRef
                val delta = currentValue - previousValue.element
                val consumed = (first as ScrollScope).scrollBy(delta)
                previousValue.element += consumed
            }
            else -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
            }
        }
        // Every branch except the measure ids returns `Unit`.
        return u
    }

    /**
     * Takes `second` before `first`. Kotlin picks this overload whenever the third argument is not
     * a `Function3`, as in measure case 1.
     */
    constructor(caseId: Int, second: Any?, first: Any?) : super(2) {
        this.caseId = caseId
        this.second = second
        this.first = first
    }
}
