/*
 * Bundles four objects whose roles depend on kind behind one two-argument callable. Kinds 0, 1 and
 * 2 go through renderOptions. Kind 0 hands three slot functions to a slot layout. Kind 1 emits a
 * node holding three icon-text buttons driven by a DetectionModel. Kind 2 places six constraint
 * references with an animated value and three animated-visibility blocks. Any other kind reuses
 * the same fields for parsing: obj is an extra-field id, obj2 a byte count, state a ByteSource,
 * and the three other fields receive decoded timestamps.
 */
package app.ui;

import resources.MathUtils;

import app.screen.PagerContentHolder;
import app.screen.SetFlagCoroutine;
import app.screen.VisibilityContent;

import functions.Function0;
import functions.Function2;
import functions.OneArgFunction;
import functions.ThreeArgFunction;

import internal.ArityLambda;
import internal.CameraConfigBuilder;
import internal.StateFactory;

import constraint.ConstraintBaseScope;
import constraint.ConstraintScope;
import constraint.LayoutReference;

import modifier.Alignment;
import modifier.Modifier;
import modifier.ModifierCompanion;

import app.ui.common.UiUtils;

import app.canvas.ColorPainter;
import app.canvas.ColorValue;

import app.lazy.EmptyMarker;
import common.EnterAnimation;
import app.scanner.ui.ErrorFormatter;

import anim.AnimatedValue;
import anim.AnimationState;
import anim.TransitionFactory;
import anim.TransitionSpec;
import anim.TransitionSpecKey;
import anim.TransitionState;

import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.PathBuilder;
import vector.VectorDefaults;

import androidx.compose.foundation.layout.FillElement;

import layout.Arrangements;
import layout.BoxLayout;
import layout.LayoutPolicy;
import app.ocr.ui.RowLayout;
import app.ocr.ui.ScopeSpacing;
import app.ocr.ui.SpacingScale;

import app.ui.compose.ConstraintLambda;

import app.demo.events.ComposeHelpersKt;

import app.dialog.KotlinIntrinsics;

import detection.ClickContentLambda;
import detection.DetectionMode;
import detection.DetectionModel;

import composable.LambdaDefaults;

import imaging.BitmapUtils2;

import io.ByteSource;

import painter.PainterHelpers;

import refs.LayoutReferences;

import runtime.Applier;
import app.lazy.Composer;
import runtime.ComposerCompanion;
import app.lazy.ComposerImpl;
import runtime.Effects;
import runtime.LocalValueMap;
import runtime.MutableState;
import runtime.StructuralPolicy;

import node.KeyHashSetter;
import node.NodeFactory;
import node.NodeUpdaters;
import node.UiNode;

import java.io.IOException;

import platform.CompositionLocals;
import platform.RefStateLambda;

import unit.Density;

import core.Unit;

public final class SettingsOptionsContent extends ArityLambda implements Function2 {
    public final int kind;
    /**
     * The declared type of state and of the three click fields depends on kind, and each use casts
     * them. A constructor call with mismatched objects therefore fails only when invoke runs, not
     * here.
     */
    public final Object state;
    public final Object onPrimaryClick;
    public final Object onSecondaryClick;
    public final Object onTertiaryClick;

    public SettingsOptionsContent(Object object, Object object2, Object object3, Object object4, int kind) {
        super(2);
        this.kind = kind;
        this.state = object;
        this.onPrimaryClick = object2;
        this.onSecondaryClick = object3;
        this.onTertiaryClick = object4;
    }

    /**
     * renderOptions has no branch of its own for kind 2, so kind 2 falls into default. invoke
     * never calls renderOptions with a larger kind, because it parses input for those kinds
     * instead.
     */
    public final void renderOptions(Composer composer, int changed) {
        ModifierCompanion composeModifier = ModifierCompanion.INSTANCE;
        int kind = this.kind;
        Object onTertiaryClick = this.onTertiaryClick;
        Object onSecondaryClick = this.onSecondaryClick;
        Object onPrimaryClick = this.onPrimaryClick;
        Object state = this.state;
        switch (kind) {
            case 0:
                {
                    // With changed 2 or 6, masking with 0xB leaves 2, so the body is skipped when
                    // the composer is also skipping. With changed 3 the result is 3, and the body
                    // always runs.
                    if ((changed & 0xB) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    // For kind 0, state must be a SpacingScale. The click fields are not callbacks
                    // in this branch: two must be Function2 slots and the third a
                    // ThreeArgFunction, otherwise the casts fail.
                    Modifier modifier = androidx.compose.foundation.layout.a_2.n(composeModifier, (SpacingScale) state);
                    KotlinIntrinsics.slotLayout((Function2) onPrimaryClick, modifier, (Function2) onSecondaryClick,
                            (ThreeArgFunction) onTertiaryClick, composer, 0, 0);
                    return;
                }
            case 1:
                {
                    if ((changed & 0xb) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
                    // For kind 1, state is the DetectionModel whose mode sets each button's
                    // boolean. The three click fields are Function0 callbacks, handed to the
                    // first, second and third button in that order.
                    DetectionModel value = (DetectionModel) state;
                    Function0 value2 = (Function0) onPrimaryClick;
                    Function0 value3 = (Function0) onSecondaryClick;
                    Function0 value4 = (Function0) onTertiaryClick;
                    LayoutPolicy columnPolicy = RowLayout.measurePolicy(Arrangements.VERTICAL, Alignment.HORIZONTAL, composer, 0);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The key hash and the local map are read before the node is opened. They are
                    // written into it below with the measure policy and the materialized modifier.
                    int keyHash = composerImpl.compoundKeyHash;
                    LocalValueMap localMap = composerImpl.getCurrentLocalMap();
                    Modifier materialized = UiUtils.materializeModifier(composer, fillMaxWidth);
                    UiNode.COMPANION.getClass();
                    NodeFactory nodeFactory = NodeUpdaters.CONSTRUCTOR;
                    if (!(composerImpl.applier instanceof Applier)) {
                        BitmapUtils2.invalidApplier();
                        throw null;
                    }
                    // The node opened here stays open until end(true) after the last button.
                    // inserting decides whether a new node is built from NodeUpdaters.CONSTRUCTOR
                    // or the existing node is reused, and the updates below then apply to either.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    BitmapUtils2.updateNode(composer, columnPolicy, NodeUpdaters.SET_MEASURE_POLICY);
                    BitmapUtils2.updateNode(composer, localMap, NodeUpdaters.SET_LOCAL_MAP);
                    KeyHashSetter keyHashSetter = NodeUpdaters.SET_KEY_HASH;
                    // The key hash is written on first insertion, or when the remembered value no
                    // longer equals keyHash. A node whose stored hash already matches gets no
                    // update.
                    if (composerImpl.inserting || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(keyHash))) {
                        ErrorFormatter.updateKeyHash(keyHash, composerImpl, keyHash, keyHashSetter);
                    }
                    BitmapUtils2.updateNode(composer, materialized, NodeUpdaters.SET_MODIFIER);
                    ScopeSpacing scopeSpacing = ScopeSpacing.INSTANCE;
                    Modifier weighted = ErrorFormatter.weight(scopeSpacing, composeModifier);
                    // The same offset is passed to both a_2.s calls, once in the second argument
                    // and once in the fourth. Changing it therefore affects the first and the last
                    // button together.
                    float offset = 16;
                    Modifier paddingStart = androidx.compose.foundation.layout.a_2.s(weighted, offset, 0.0f, 0.0f, 0.0f, 14);
                    String iconTextButton = BitmapUtils2.stringResource(2131755123, composer);
                    // The first button's boolean is true in every mode except DETECTION, and the
                    // second button's is true in every mode except RESET. The third button always
                    // gets false, and its last int is 112 where the first two pass 96.
                    boolean playbackPaused = value.mode.getValue() != DetectionMode.DETECTION;
                    String status = BitmapUtils2.stringResource(2131755010, composer);
                    // The icon is built once and cached for later compositions
                    ImageVector result = KotlinIntrinsics.autoAwesomeIcon;
                    // Only a composition that finds the static field null builds the vector. Each
                    // of the three paths is added with its own new black ColorPainter. The
                    // finished vector is stored and handed to rememberVectorPainter on this pass
                    // and on later ones.
                    if (result == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.AutoAwesome", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int toolbarLayout = VectorDefaults.DEFAULT_FILL_TYPE;
                        ColorPainter colorPainter = new ColorPainter(ColorValue.BLACK);
                        PathBuilder pathData = new PathBuilder();
                        pathData.moveTo(19.0f, 9.0f);
                        pathData.lineToRelative(1.25f, -2.75f);
                        pathData.lineToRelative(2.75f, -1.25f);
                        pathData.lineToRelative(-2.75f, -1.25f);
                        pathData.lineToRelative(-1.25f, -2.75f);
                        pathData.lineToRelative(-1.25f, 2.75f);
                        pathData.lineToRelative(-2.75f, 1.25f);
                        pathData.lineToRelative(2.75f, 1.25f);
                        pathData.close();
                        ImageVectorBuilder.addPath(builder, pathData.nodes, colorPainter);
                        colorPainter = new ColorPainter(ColorValue.BLACK);
                        pathData = new PathBuilder();
                        pathData.moveTo(19.0f, 15.0f);
                        pathData.lineToRelative(-1.25f, 2.75f);
                        pathData.lineToRelative(-2.75f, 1.25f);
                        pathData.lineToRelative(2.75f, 1.25f);
                        pathData.lineToRelative(1.25f, 2.75f);
                        pathData.lineToRelative(1.25f, -2.75f);
                        pathData.lineToRelative(2.75f, -1.25f);
                        pathData.lineToRelative(-2.75f, -1.25f);
                        pathData.close();
                        ImageVectorBuilder.addPath(builder, pathData.nodes, colorPainter);
                        colorPainter = new ColorPainter(ColorValue.BLACK);
                        pathData = new PathBuilder();
                        pathData.moveTo(11.5f, 9.5f);
                        pathData.lineTo(9.0f, 4.0f);
                        pathData.lineTo(6.5f, 9.5f);
                        pathData.lineTo(1.0f, 12.0f);
                        pathData.lineToRelative(5.5f, 2.5f);
                        pathData.lineTo(9.0f, 20.0f);
                        pathData.lineToRelative(2.5f, -5.5f);
                        pathData.lineTo(17.0f, 12.0f);
                        pathData.lineTo(11.5f, 9.5f);
                        pathData.close();
                        // A second subpath begins after close inside the same PathBuilder. The
                        // third addPath call therefore receives both outlines as a single node
                        // list sharing one painter.
                        pathData.moveTo((float) 9.99, 12.99f);
                        pathData.lineTo(9.0f, 15.17f);
                        pathData.lineToRelative(-0.99f, -2.18f);
                        pathData.lineTo(5.83f, 12.0f);
                        pathData.lineToRelative(2.18f, -0.99f);
                        pathData.lineTo(9.0f, 8.83f);
                        pathData.lineToRelative(0.99f, 2.18f);
                        pathData.lineTo(12.17f, 12.0f);
                        pathData.lineTo((float) 9.99, 12.99f);
                        pathData.close();
                        ImageVectorBuilder.addPath(builder, pathData.nodes, colorPainter);
                        result = builder.build();
                        KotlinIntrinsics.autoAwesomeIcon = result;
                    }
                    // Every button reads its string resources and painter during composition, so
                    // these calls must stay between the node start and end(true); otherwise their
                    // output would land outside the node.
                    ComposeHelpersKt.iconTextButton(paddingStart, PainterHelpers.rememberVectorPainter(result, composer), iconTextButton, status, playbackPaused, 0.0f, 0L, value2, composer, 64, 96);
                    androidx.compose.foundation.layout.a_2.d(ErrorFormatter.weight(scopeSpacing, composeModifier), composer);
                    Modifier modifier2 = ErrorFormatter.weight(scopeSpacing, composeModifier);
                    String str2 = BitmapUtils2.stringResource(2131755125, composer);
                    boolean z = value.mode.getValue() != DetectionMode.RESET;
                    String secondStatus = BitmapUtils2.stringResource(2131755011, composer);
                    ComposeHelpersKt.iconTextButton(modifier2, MathUtils.painterResource(2131230828, composer, 0), str2, secondStatus, z, 0.0f, 0L, value3, composer, 64, 96);
                    androidx.compose.foundation.layout.a_2.d(ErrorFormatter.weight(scopeSpacing, composeModifier), composer);
                    modifier2 = ErrorFormatter.weight(scopeSpacing, composeModifier);
                    Modifier paddingEnd = androidx.compose.foundation.layout.a_2.s(modifier2, 0.0f, 0.0f, offset, 0.0f, 11);
                    String str3 = BitmapUtils2.stringResource(2131755126, composer);
                    String str4 = BitmapUtils2.stringResource(2131755012, composer);
                    ComposeHelpersKt.iconTextButton(paddingEnd, MathUtils.painterResource(2131230829, composer, 0), str3, str4, false, 0.0f, 0L, value4, composer, 64, 112);
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    // end(true) closes the node opened by startReusableNode. Everything emitted
                    // since then, including the three buttons, belongs to that node.
                    composerImpl2.end(true);
                    return;
                }
            default:
                {
                    // This branch masks with 3 instead of 0xB. changed 2 may skip, while changed 0
                    // or 1 always runs the body.
                    if ((changed & 3) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    ((MutableState) state).setValue(Unit.INSTANCE);
                    ConstraintScope scope = (ConstraintScope) onPrimaryClick;
                    // The helpers hash is captured before reset so it can be compared after every
                    // reference has been created. If creating them changes the hash,
                    // onSecondaryClick is handed to a side effect at the end.
                    int helpersHash = scope.helpersHashCode;
                    scope.reset();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // This group stays open through all the constraint work and is closed by the
                    // end(false) just before the hash comparison. Every inner
                    // startReplaceableGroup has its own end(false); dropping one would leave the
                    // group structure out of step.
                    composerImpl.startReplaceableGroup(-1886664738);
                    // createRefs supplies the first two references, and the next four come one at
                    // a time from the same scope, giving six in all.
                    LayoutReferences references = scope.createRefs();
                    LayoutReference firstRef = references.first();
                    LayoutReference secondRef = references.second();
                    LayoutReference thirdRef = ((ConstraintScope) references.scope).createRef();
                    LayoutReference fourthRef = ((ConstraintScope) references.scope).createRef();
                    LayoutReference fifthRef = ((ConstraintScope) references.scope).createRef();
                    LayoutReference sixthRef = ((ConstraintScope) references.scope).createRef();
                    composerImpl.startReplaceableGroup(2017348689);
                    // visibleState is remembered once. On the first pass rememberedValue returns
                    // EMPTY, so a new false state is created and stored; later passes get the same
                    // object back.
                    Object remembered = composerImpl.rememberedValue();
                    EmptyMarker empty = ComposerCompanion.EMPTY;
                    if (remembered == empty) {
                        remembered = StateFactory.mutableStateOf(Boolean.FALSE, StructuralPolicy.INSTANCE);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    MutableState visibleState = (MutableState) remembered;
                    composerImpl.end(false);
                    // Both alpha values come from the transition's states: 0.3 when a state is
                    // true and 0.5 when it is false. When visibleState turns from false to true,
                    // the current state is still false and the target true, so the animation runs
                    // from 0.5 to 0.3.
                    AnimationState transition = TransitionFactory.updateTransition(visibleState.getValue(), "imageTransition", composerImpl, 48, 0);
                    VisibilityContent visibilityContent = VisibilityContent.INSTANCE;
                    TransitionSpec transitionSpec = TransitionSpecKey.FLOAT;
                    boolean currentVisible = (Boolean) transition.stateHolder.getCurrent();
                    composerImpl.startReplaceableGroup(-885029708);
                    float currentAlpha = currentVisible ? 0.3F : 0.5F;
                    composerImpl.end(false);
                    Float initialValue = currentAlpha;
                    boolean targetVisible = (Boolean) transition.targetState.getValue();
                    ConstraintBaseScope baseScope = scope;
                    composerImpl.startReplaceableGroup(-885029708);
                    float targetAlpha = targetVisible ? 0.3F : 0.5F;
                    composerImpl.end(false);
                    AnimatedValue animatedValue = TransitionFactory.createAnimation(transition, initialValue, targetAlpha,
                            (TransitionState) visibilityContent.invoke(transition.getSegment(), composerImpl, 0), transitionSpec, composerImpl, 196608);
                    composerImpl.startReplaceableGroup(2017367501);
                    // The effect block is remembered once and given visibleState, which makes it
                    // the only object here, besides composition itself, that holds that state for
                    // later use.
                    Object effect = composerImpl.rememberedValue();
                    if (effect == empty) {
                        effect = new SetFlagCoroutine(visibleState, null);
                        composerImpl.updateRememberedValue(effect);
                    }
                    Function2 effectBlock = (Function2) effect;
                    composerImpl.end(false);
                    Effects.launchedEffect("", effectBlock, composerImpl);
                    composerImpl.startReplaceableGroup(2017372178);
                    // The lambda for sixthRef is rebuilt when sixthRef or animatedValue changes,
                    // or on first composition. The other constraint lambdas below follow the same
                    // pattern with a single reference as their dependency.
                    boolean sixthDepsChanged = composerImpl.changed(sixthRef) | composerImpl.changed(animatedValue);
                    Object sixthConstraints = composerImpl.rememberedValue();
                    if (sixthDepsChanged || sixthConstraints == empty) {
                        sixthConstraints = new RefStateLambda(24, sixthRef, animatedValue);
                        composerImpl.updateRememberedValue(sixthConstraints);
                    }
                    OneArgFunction constrainSixth = (OneArgFunction) sixthConstraints;
                    composerImpl.end(false);
                    // This box is the only element that receives animatedValue, through its
                    // constraint lambda, so the animated alpha reaches the layout only here.
                    BoxLayout.box(ConstraintScope.constrainAs(composeModifier, sixthRef, constrainSixth), composerImpl, 0);
                    Density density = (Density) composerImpl.consume(CompositionLocals.LOCAL_DENSITY);
                    composerImpl.startReplaceableGroup(2017392517);
                    boolean fourthDepsChanged = composerImpl.changed(fifthRef);
                    Object fourthConstraints = composerImpl.rememberedValue();
                    if (fourthDepsChanged || fourthConstraints == empty) {
                        // Each constraint lambda is built from a different reference than the one
                        // it places. fourthRef's comes from fifthRef, fifthRef's from sixthRef,
                        // secondRef's from fifthRef, thirdRef's from secondRef, and firstRef's
                        // from thirdRef.
                        fourthConstraints = new ConstraintLambda(fifthRef, 9);
                        composerImpl.updateRememberedValue(fourthConstraints);
                    }
                    OneArgFunction constrainFourth = (OneArgFunction) fourthConstraints;
                    composerImpl.end(false);
                    PainterHelpers.box(ConstraintScope.constrainAs(composeModifier, fourthRef, constrainFourth), composerImpl, 0);
                    composerImpl.startReplaceableGroup(2017406822);
                    boolean fifthDepsChanged = composerImpl.changed(sixthRef);
                    Object fifthConstraints = composerImpl.rememberedValue();
                    if (fifthDepsChanged || fifthConstraints == empty) {
                        fifthConstraints = new ConstraintLambda(sixthRef, 10);
                        composerImpl.updateRememberedValue(fifthConstraints);
                    }
                    OneArgFunction constrainFifth = (OneArgFunction) fifthConstraints;
                    composerImpl.end(false);
                    Modifier imageModifier = ConstraintScope.constrainAs(composeModifier, fifthRef, constrainFifth);
                    androidx.compose.foundation.a_2.c(MathUtils.painterResource(2131230874, composerImpl, 0), BitmapUtils2.stringResource(2131755021, composerImpl), imageModifier, null,
                            null, 0.0F, null, composerImpl, 8, 120);
                    // All three animatedVisibility calls take the current visibleState value as
                    // their first argument, so a single change to that state reaches all three in
                    // the same pass.
                    boolean wrapValue2 = (Boolean) visibleState.getValue();
                    EnterAnimation firstEnter = androidx.compose.animation.a_2.b(null, 3);
                    Modifier sizedModifier = androidx.compose.foundation.layout.d_2.n(composeModifier, 242, 0.0F, 2);
                    composerImpl.startReplaceableGroup(2017426141);
                    boolean secondDepsChanged = composerImpl.changed(fifthRef);
                    Object secondConstraints = composerImpl.rememberedValue();
                    if (secondDepsChanged || secondConstraints == empty) {
                        secondConstraints = new ConstraintLambda(fifthRef, 11);
                        composerImpl.updateRememberedValue(secondConstraints);
                    }
                    OneArgFunction constrainSecond = (OneArgFunction) secondConstraints;
                    composerImpl.end(false);
                    BitmapUtils2.animatedVisibility(wrapValue2, ConstraintScope.constrainAs(sizedModifier, secondRef, constrainSecond), firstEnter, null, null, PagerContentHolder.VisibilityContentFirst, composerImpl, 196992, 24);
                    boolean wrapValue3 = (Boolean) visibleState.getValue();
                    EnterAnimation secondEnter = androidx.compose.animation.a_2.b(null, 3);
                    composerImpl.startReplaceableGroup(2017450899);
                    boolean thirdDepsChanged = composerImpl.changed(secondRef);
                    Object thirdConstraints = composerImpl.rememberedValue();
                    if (thirdDepsChanged || thirdConstraints == empty) {
                        thirdConstraints = new ConstraintLambda(secondRef, 12);
                        composerImpl.updateRememberedValue(thirdConstraints);
                    }
                    OneArgFunction constrainThird = (OneArgFunction) thirdConstraints;
                    composerImpl.end(false);
                    BitmapUtils2.animatedVisibility(wrapValue3, ConstraintScope.constrainAs(composeModifier, thirdRef, constrainThird), secondEnter, null, null, PagerContentHolder.VisibilityContentSecond, composerImpl, 196992, 24);
                    boolean wrapValue4 = (Boolean) visibleState.getValue();
                    EnterAnimation thirdEnter = androidx.compose.animation.a_2.b(null, 3);
                    Modifier squareModifier = androidx.compose.foundation.layout.d_2.l(composeModifier, 190);
                    composerImpl.startReplaceableGroup(2017477108);
                    boolean firstDepsChanged = composerImpl.changed(thirdRef);
                    Object firstConstraints = composerImpl.rememberedValue();
                    if (firstDepsChanged || firstConstraints == empty) {
                        firstConstraints = new ConstraintLambda(thirdRef, 13);
                        composerImpl.updateRememberedValue(firstConstraints);
                    }
                    OneArgFunction constrainFirst = (OneArgFunction) firstConstraints;
                    composerImpl.end(false);
                    // Only the third block's content depends on this object: onTertiaryClick is
                    // wrapped in a ClickContentLambda and passed through
                    // LambdaDefaults.rememberLambda with a fixed key.
                    BitmapUtils2.animatedVisibility(wrapValue4, ConstraintScope.constrainAs(squareModifier, firstRef, constrainFirst), thirdEnter, null, null,
                            LambdaDefaults.rememberLambda(2111315547, new ClickContentLambda((Function0) onTertiaryClick, 1), composerImpl), composerImpl, 196992, 24);
                    // This end(false) closes the group opened right after reset.
                    composerImpl.end(false);
                    // The comparison runs only after every reference has been created. When the
                    // hash differs, onSecondaryClick is handed to Effects.sideEffect instead of
                    // being called directly during composition.
                    if (baseScope.helpersHashCode != helpersHash) {
                        Effects.sideEffect((Function0) onSecondaryClick, composerImpl);
                    }
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The try covers every branch, so anything that escapes, including the IOException thrown
        // below, is passed to rethrow.
        try {
            Unit result = Unit.INSTANCE;
            switch (kind) {
                // Kinds 0 to 2 each delegate to renderOptions, which chooses its branch from kind
                // again. For these kinds obj must be a Composer and obj2 a Number.
                case 0:
                    renderOptions((Composer) obj, ((Number) obj2).intValue());
                    return result;
                case 1:
                    renderOptions((Composer) obj, ((Number) obj2).intValue());
                    return result;
                case 2:
                    renderOptions((Composer) obj, ((Number) obj2).intValue());
                    return result;
                default:
                    {
                        // For any larger kind both arguments are Numbers. flags serves as the
                        // field's available byte count in the size checks below. An id other than
                        // 21589 reads nothing and returns Unit.
                        int intValue = ((Number) obj).intValue();
                        long flags = ((Number) obj2).longValue();
                        // 0x5455: zip extended timestamp extra field
                        if (intValue == 21589) {
                            long minimumSize = 1L;
                            // At least one byte must be present to hold the presence bits before
                            // anything is read.
                            if (flags < 1L) {
                                throw new IOException("bad zip: extended timestamp extra too short");
                            }
                            ByteSource source = (ByteSource) state;
                            byte readByte = source.readByte();
                            boolean hasModified = (readByte & 1) == 1;
                            boolean hasAccess = (readByte & 2) == 2;
                            boolean hasCreated = (readByte & 4) == 4;
                            // Each presence bit adds one four-byte value to the required size.
                            // With bits 1 and 4 set (read byte 5), minimumSize becomes 5, and the
                            // check adds 4 for created, requiring 9. A size of 8 throws and 9
                            // passes. With only bit 2 set, the requirement is 1 + 4 = 5.
                            if (hasModified) {
                                minimumSize = 5L;
                            }
                            if (hasAccess) {
                                minimumSize += 4L;
                            }
                            if (flags < (hasCreated ? minimumSize + 4L : minimumSize)) {
                                throw new IOException("bad zip: extended timestamp extra too short");
                            }
                            // Values are read in the fixed order modified, access, created,
                            // matching the bit order. Each int is multiplied by 1000L, so the
                            // product is computed in long and cannot overflow int.
                            if (hasModified) {
                                ((CameraConfigBuilder) onPrimaryClick).value = source.readIntLe() * 1000L;
                            }
                            if (hasAccess) {
                                ((CameraConfigBuilder) onSecondaryClick).value = source.readIntLe() * 1000L;
                            }
                            if (hasCreated) {
                                ((CameraConfigBuilder) onTertiaryClick).value = source.readIntLe() * 1000L;
                            }
                        }
                        return result;
                    }
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally. The throw here only lets the compiler see that
            // invoke cannot fall through the catch.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the caught throwable is rethrown as it is,
        // whatever its class.
        throw (T) thrown;
    }
}
