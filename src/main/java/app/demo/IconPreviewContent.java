/*
 * Renders one of a fixed set of small Compose previews, chosen by the kind integer each instance
 * holds. invoke is the two-argument entry point: it unboxes its arguments and forwards to
 * renderPreview, which switches on kind. Depending on the kind, a branch draws one vector or
 * painter icon tinted from the color tokens, builds a vector icon on first use and caches it in a
 * static field, feeds preset mutable states into contentPane, or lays out a full-size centered box
 * holding a surface. Every branch first checks the changed bits and the composer's skipping flag,
 * and when both allow it, skips the whole group without emitting anything.
 */
package app.demo;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutModifiers;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import java.util.Set;

import app.canvas.ColorValue;
import app.canvas.SolidFill;
import app.collections.EmptyList;
import app.collections.EmptySet;
import app.common.CloseableUtils;
import app.core.Unit;
import app.demo.events.ComposeHelpersKt;
import app.dialog.KotlinIntrinsics;
import app.flow.StateFlows;
import app.functions.Function2;
import app.graphics.BitmapUtils2;
import app.icons.MenuIcons;
import app.json.JsonMapConverter;
import app.lambda.Lambda;
import app.lambda.StateFactory;
import app.layout.BoxMeasurer;
import app.lazy.Applier;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.DefaultPolicy;
import app.lazy.LocalKey;
import app.lazy.LocalValueMap;
import app.node.ComposeUiNode;
import app.node.ComposeUiNodeCompanion;
import app.node.NodeFactory;
import app.node.SetBlock;
import app.ocr.ui.BoxLayout;
import app.painter.Painter;
import app.scanner.ui.ErrorFormatter;
import app.shape.CornerShape;
import app.theme.Dimens;
import app.ui.base.AlignmentValue;
import app.ui.base.Alignments;
import app.ui.base.Modifier;
import app.ui.base.ModifierCompanion;
import app.ui.common.UiUtils;
import app.ui2.ColorLocals;
import app.ui2.ColorTokens;
import app.ui2.IconView;
import app.ui2.ShapeLocals;
import app.ui2.ShapeScheme;
import app.util.MathUtils;
import app.vector.PathBuilder;
import app.vector.VectorBuilder;
import app.vector.VectorDefaults;
import app.vector.VectorImage;

/**
 * Extends Lambda and implements Function2, so an instance can be passed as a function taking a
 * composer and a boxed changed mask; the only state is kind.
 */
public final class IconPreviewContent extends Lambda implements Function2 {

    /**
     * Shared instances for the kinds they name; kinds without a constant here, such as 3 to 6, are
     * obtained by calling the public constructor.
     */
    public static final IconPreviewContent ContentPreview = new IconPreviewContent(0);
    public static final IconPreviewContent MoreHorizPreview = new IconPreviewContent(1);
    public static final IconPreviewContent MenuPreview = new IconPreviewContent(2);
    /**
     * Kind 7 draws MenuIcons.defaultIcon without reading any color from the composer.
     */
    public static final IconPreviewContent StatePreview = new IconPreviewContent(7);
    public static final IconPreviewContent ButtonIconPreview = new IconPreviewContent(8);
    public static final IconPreviewContent EditIconPreview = new IconPreviewContent(9);
    public static final IconPreviewContent DeleteIconPreview = new IconPreviewContent(10);
    public static final IconPreviewContent FlatPreview = new IconPreviewContent(11);
    /**
     * Kind 13 is the secondary action box branch, not one of the state-driven content panes of
     * kinds 3 to 6.
     */
    public static final IconPreviewContent ThreeStatePreview = new IconPreviewContent(13);
    public static final IconPreviewContent LayoutPreview = new IconPreviewContent(15);
    public static final IconPreviewContent RowPreview = new IconPreviewContent(17);
    /**
     * Kind 18 has no case label in renderPreview, so this preview renders through the default
     * branch, the photo library icon.
     */
    public static final IconPreviewContent ColumnPreview = new IconPreviewContent(18);
    /**
     * Selects the switch branch; being final, an instance always renders the same preview.
     */
    public final int kind;

    public IconPreviewContent(int kind) {
        // The 2 passed to the superclass matches the two arguments invoke takes: the composer and
        // the boxed changed mask.
        super(2);
        this.kind = kind;
    }

    /**
     * Emits the preview for this.kind into composer. Each branch masks changed with 11 (binary
     * 1011) and skips only when the result is 2 and the composer reports skipping. For example,
     * changed 2 gives 2 & 11 = 2, so a skipping pass calls skipToGroupEnd. Changed 0 or 1 gives 0
     * or 1, so the body runs whatever the skipping flag says.
     */
    public final void renderPreview(Composer composer, int changed) {
        // These locals are read by several branches below: emptyList and emptySet seed
        // content-pane states, idleState is the first such state, center aligns the box, base
        // starts the surface modifier chain and policy goes to every mutableState call.
        EmptyList emptyList = EmptyList.INSTANCE;
        EmptySet emptySet = EmptySet.INSTANCE;
        IdleState idleState = IdleState.INSTANCE;
        AlignmentValue center = Alignments.center;
        ModifierCompanion base = ModifierCompanion.instance;
        DefaultPolicy policy = DefaultPolicy.INSTANCE;
        // Values without a case, including 18 and any negative or larger number, fall to the
        // default branch.
        switch (this.kind) {
            case 0:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    VectorImage defaultIcon = KotlinIntrinsics.defaultIcon();
                    LocalKey localKey = ColorLocals.key;
                    // Tinted with primaryContent from the ColorTokens provided under
                    // ColorLocals.key; the 48 and 4 that follow match the other vector-icon
                    // branches.
                    IconView.vectorIcon(defaultIcon, null, null, ((ColorTokens) ((ComposerImpl) composer).consume(localKey)).primaryContent(), composer, 48, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 1:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // The icon is built once and cached in the static MathUtils.moreHorizIcon;
                    // later renders find it non-null and skip the construction below.
                    VectorImage moreHorizIcon = MathUtils.moreHorizIcon;
                    if (moreHorizIcon == null) {
                        // Every size argument is 24, matching the 0 to 24 range of the path
                        // coordinates below.
                        VectorBuilder builder = new VectorBuilder("Outlined.MoreHoriz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidFill solidFill = new SolidFill(ColorValue.defaultColor);
                        PathBuilder pathBuilder = new PathBuilder();
                        // Each subpath traces a circle of radius 2. From (6,10) the relative curve
                        // ends at (4,12), then the reflective curves reach (6,14), (8,12) and back
                        // to (6,10), centered at (6,12). The next two subpaths repeat this at x 18
                        // and x 12, giving three dots along y 12.
                        pathBuilder.moveTo(6.0f, 10.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(18.0f, 10.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(12.0f, 10.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.close();
                        // All three dots go into one path, filled with a SolidFill of
                        // ColorValue.defaultColor.
                        VectorBuilder.addPath(builder, pathBuilder.nodes, solidFill);
                        moreHorizIcon = builder.build();
                        // Storing the built image is what lets the null check above skip
                        // construction on later renders.
                        MathUtils.moreHorizIcon = moreHorizIcon;
                    }
                    LocalKey localKey2 = ColorLocals.key;
                    // Tinted with primaryContent, like kind 0.
                    IconView.vectorIcon(moreHorizIcon, null, null, ((ColorTokens) ((ComposerImpl) composer).consume(localKey2)).primaryContent(), composer, 48, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 2:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Same build-once pattern as kind 1, cached in MenuIcons.menuIcon.
                    VectorImage menuIcon = MenuIcons.menuIcon;
                    if (menuIcon == null) {
                        VectorBuilder builder2 = new VectorBuilder("Outlined.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType2 = VectorDefaults.defaultFillType;
                        SolidFill solidFill2 = new SolidFill(ColorValue.defaultColor);
                        PathBuilder pathBuilder2 = new PathBuilder();
                        // Three bars, each 18 units wide and 2 tall, span x 3 to 21. This first
                        // one runs (3,18) to (21,18) to (21,16) to (3,16) and back, covering y 16
                        // to 18; the next covers y 11 to 13.
                        pathBuilder2.moveTo(3.0f, 18.0f);
                        pathBuilder2.horizontalLineToRelative(18.0f);
                        pathBuilder2.verticalLineToRelative(-2.0f);
                        pathBuilder2.lineTo(3.0f, 16.0f);
                        pathBuilder2.verticalLineToRelative(2.0f);
                        pathBuilder2.close();
                        pathBuilder2.moveTo(3.0f, 13.0f);
                        pathBuilder2.horizontalLineToRelative(18.0f);
                        pathBuilder2.verticalLineToRelative(-2.0f);
                        pathBuilder2.lineTo(3.0f, 11.0f);
                        pathBuilder2.verticalLineToRelative(2.0f);
                        pathBuilder2.close();
                        // The third bar visits its corners in a different order, (3,6), (3,8),
                        // (21,8), (21,6), but still covers y 6 to 8.
                        pathBuilder2.moveTo(3.0f, 6.0f);
                        pathBuilder2.verticalLineToRelative(2.0f);
                        pathBuilder2.horizontalLineToRelative(18.0f);
                        pathBuilder2.lineTo(21.0f, 6.0f);
                        pathBuilder2.lineTo(3.0f, 6.0f);
                        pathBuilder2.close();
                        VectorBuilder.addPath(builder2, pathBuilder2.nodes, solidFill2);
                        menuIcon = builder2.build();
                        MenuIcons.menuIcon = menuIcon;
                    }
                    LocalKey localKey3 = ColorLocals.key;
                    // Unlike kinds 0 and 1, the menu icon takes the iconTint token.
                    IconView.vectorIcon(menuIcon, null, null, ((ColorTokens) ((ComposerImpl) composer).consume(localKey3)).iconTint(), composer, 48, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 3:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Kinds 3 to 6 pass six fresh mutable states to contentPane. Here the first
                    // holds idleState, the second the sample documents, the third an empty set and
                    // the fourth null, and the last two start false.
                    ParcelableSnapshotMutableState documentsState = StateFactory.mutableState(idleState, policy);
                    ParcelableSnapshotMutableState sortOption = StateFactory.mutableState(SampleDocuments.sampleDocuments, policy);
                    ParcelableSnapshotMutableState mutableState = StateFactory.mutableState(emptySet, policy);
                    ParcelableSnapshotMutableState optionalState = StateFactory.mutableState(null, policy);
                    Boolean boolFalse = Boolean.FALSE;
                    // All four content-pane branches pass the same 114819072 value; only the
                    // states and the three slot lambdas differ.
                    CloseableUtils.contentPane(documentsState, sortOption, mutableState, optionalState, StateFactory.mutableState(boolFalse, policy), StateFactory.mutableState(boolFalse, policy), StatePreviewContents.documents, PreviewSlots.documentsTopBar, PreviewSlots.documentsBottomBar, composer, 114819072);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 4:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ParcelableSnapshotMutableState documentsState2 = StateFactory.mutableState(idleState, policy);
                    // Same as kind 3, except the second state starts as an empty list and the
                    // empty content and bar slots are used.
                    ParcelableSnapshotMutableState sortOption2 = StateFactory.mutableState(emptyList, policy);
                    ParcelableSnapshotMutableState mutableState2 = StateFactory.mutableState(emptySet, policy);
                    ParcelableSnapshotMutableState optionalState2 = StateFactory.mutableState(null, policy);
                    Boolean boolFalse2 = Boolean.FALSE;
                    CloseableUtils.contentPane(documentsState2, sortOption2, mutableState2, optionalState2, StateFactory.mutableState(boolFalse2, policy), StateFactory.mutableState(boolFalse2, policy), StatePreviewContents.empty, PreviewSlots.emptyTopBar, PreviewSlots.emptyBottomBar, composer, 114819072);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 5:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Like kind 4, but the sixth state starts TRUE and the emptyFlagged slots are
                    // used.
                    CloseableUtils.contentPane(StateFactory.mutableState(idleState, policy), StateFactory.mutableState(emptyList, policy), StateFactory.mutableState(emptySet, policy), StateFactory.mutableState(null, policy),
                            StateFactory.mutableState(Boolean.FALSE, policy), StateFactory.mutableState(Boolean.TRUE, policy), StatePreviewContents.emptyFlagged, PreviewSlots.emptyFlaggedTopBar, PreviewSlots.emptyFlaggedBottomBar, composer, 114819072);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 6:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // sampleIds is used twice: its size seeds the ReadyState, and the set itself
                    // fills the third state, so every sample id starts in that set. With three
                    // ids, for example, the first flow holds 3.
                    Set sampleIds = SampleDocuments.sampleDocumentIds;
                    Boolean boolFalse3 = Boolean.FALSE;
                    // Here the fifth state starts TRUE, unlike kinds 3 to 5, and the sixth stays
                    // false; the selection slots supply the content and bars.
                    CloseableUtils.contentPane(StateFactory.mutableState(new ReadyState(StateFlows.stateOf(sampleIds.size()), StateFlows.stateOf(boolFalse3)), policy),
                            StateFactory.mutableState(SampleDocuments.sampleDocuments, policy), StateFactory.mutableState(sampleIds, policy), StateFactory.mutableState(null, policy), StateFactory.mutableState(Boolean.TRUE, policy),
                            StateFactory.mutableState(boolFalse3, policy), StatePreviewContents.selection, PreviewSlots.selectionTopBar, PreviewSlots.selectionBottomBar, composer, 114819072);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 7:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Passes 0L instead of a consumed color and 12 rather than 4 as the last
                    // argument, so no ColorLocals value is read.
                    IconView.vectorIcon(MenuIcons.defaultIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 8:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Kinds 8 to 10 load a drawable by resource id through
                    // MathUtils.painterResource and draw it with painterIcon, passing 56 where the
                    // vector branches pass 48.
                    Painter painterResource = MathUtils.painterResource(2131230849, composer, 0);
                    LocalKey localKey4 = ColorLocals.key;
                    IconView.painterIcon(painterResource, null, null, ((ColorTokens) ((ComposerImpl) composer).consume(localKey4)).iconTint(), composer, 56, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 9:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    Painter painterResource2 = MathUtils.painterResource(2131230879, composer, 0);
                    LocalKey localKey5 = ColorLocals.key;
                    // Kinds 9 and 10 tint with disabledTint; kind 8 uses iconTint.
                    IconView.painterIcon(painterResource2, null, null, ((ColorTokens) ((ComposerImpl) composer).consume(localKey5)).disabledTint(), composer, 56, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 10:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    Painter painterResource3 = MathUtils.painterResource(2131230947, composer, 0);
                    LocalKey localKey6 = ColorLocals.key;
                    IconView.painterIcon(painterResource3, null, null, ((ColorTokens) ((ComposerImpl) composer).consume(localKey6)).disabledTint(), composer, 56, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 11:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Kinds 11, 13 and 15 delegate to viewActionBox with the primary, secondary
                    // and tertiary action-box slot respectively.
                    ComposeHelpersKt.viewActionBox(PreviewSlots.primaryActionBox, composer, 6);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 12:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Kinds 12, 14 and 16 emit the same layout node directly: a box filling the
                    // maximum size with centered content, holding a surface. The three differ only
                    // in the SurfaceContents lambda.
                    FillElement fillElement = LayoutModifiers.fillWholeMaxSize;
                    BoxMeasurer boxMeasurerMeasurePolicy = BoxLayout.measurePolicy(center, false);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The compound key hash and the current local map are read before startNode,
                    // then written into the node below.
                    int keyHash = composerImpl.compoundKeyHash;
                    LocalValueMap localValueMap = composerImpl.currentCompositionLocalMap();
                    Modifier modifierMaterializeModifier = UiUtils.materializeModifier(composer, fillElement);
                    ComposeUiNodeCompanion.instance.getClass();
                    NodeFactory factory = ComposeUiNode.Constructor;
                    // The node is built only under an Applier. Otherwise throwInvalidApplier is
                    // called, and the trailing throw null ensures control never reaches startNode.
                    if (!(composerImpl.applier instanceof Applier)) {
                        BitmapUtils2.throwInvalidApplier();
                        throw null;
                    }
                    // startNode opens the group that end(true) closes below. While inserting, a
                    // new node is made from ComposeUiNode.Constructor; otherwise the existing node
                    // is reused.
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    // Each updateNode pairs a value with a node setter: first the measure policy,
                    // then the resolved locals, and after the key hash, the modifier.
                    BitmapUtils2.updateNode(composer, boxMeasurerMeasurePolicy, ComposeUiNode.SetMeasurePolicy);
                    BitmapUtils2.updateNode(composer, localValueMap, ComposeUiNode.SetResolvedCompositionLocals);
                    SetBlock setBlock = ComposeUiNode.SetCompositeKeyHash;
                    // The key hash is written only while inserting or when the remembered value
                    // differs from keyHash, so an unchanged hash causes no node write on
                    // recomposition.
                    if (composerImpl.inserting || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        ErrorFormatter.setCompositeKeyHash(keyHash, composerImpl, keyHash, setBlock);
                    }
                    BitmapUtils2.updateNode(composer, modifierMaterializeModifier, ComposeUiNode.SetModifier);
                    LocalKey localKey7 = ShapeLocals.key;
                    // The surface shape comes from the ShapeScheme provided under ShapeLocals.key.
                    CornerShape shape = ((ShapeScheme) ((ComposerImpl) composer).consume(localKey7)).surfaceShape;
                    // The surface wraps its content; of the four padding values only the third is
                    // nonzero, Dimens.endPadding, and 11 is passed to padding with them.
                    JsonMapConverter.renderIcon(LayoutModifiers.padding(LayoutModifiers.wrapContent(base), 0.0f,
                            0.0f, Dimens.endPadding, 0.0f, 11), shape, 0L, 0L, null, 0.0f, SurfaceContents.primarySurface, composer, 1572870, 60);
                    // Closes the group opened by startNode above, pairing the start with its end
                    // before the branch breaks.
                    composerImpl.end(true);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 13:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeHelpersKt.viewActionBox(PreviewSlots.secondaryActionBox, composer, 6);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 14:
                // Same node construction as kind 12, with SurfaceContents.secondarySurface as the
                // surface content.
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    FillElement fillElement2 = LayoutModifiers.fillWholeMaxSize;
                    BoxMeasurer boxMeasurerMeasurePolicy2 = BoxLayout.measurePolicy(center, false);
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    int keyHash2 = composerImpl2.compoundKeyHash;
                    LocalValueMap localValueMap2 = composerImpl2.currentCompositionLocalMap();
                    Modifier modifierMaterializeModifier2 = UiUtils.materializeModifier(composer, fillElement2);
                    ComposeUiNodeCompanion.instance.getClass();
                    NodeFactory factory2 = ComposeUiNode.Constructor;
                    if (!(composerImpl2.applier instanceof Applier)) {
                        BitmapUtils2.throwInvalidApplier();
                        throw null;
                    }
                    composerImpl2.startNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(factory2);
                    } else {
                        composerImpl2.useNode();
                    }
                    BitmapUtils2.updateNode(composer, boxMeasurerMeasurePolicy2, ComposeUiNode.SetMeasurePolicy);
                    BitmapUtils2.updateNode(composer, localValueMap2, ComposeUiNode.SetResolvedCompositionLocals);
                    SetBlock setBlock2 = ComposeUiNode.SetCompositeKeyHash;
                    if (composerImpl2.inserting || !KotlinIntrinsics.areEqual(composerImpl2.rememberedValue(), keyHash2)) {
                        ErrorFormatter.setCompositeKeyHash(keyHash2, composerImpl2, keyHash2, setBlock2);
                    }
                    BitmapUtils2.updateNode(composer, modifierMaterializeModifier2, ComposeUiNode.SetModifier);
                    LocalKey localKey8 = ShapeLocals.key;
                    CornerShape shape2 = ((ShapeScheme) ((ComposerImpl) composer).consume(localKey8)).surfaceShape;
                    JsonMapConverter.renderIcon(LayoutModifiers.padding(LayoutModifiers.wrapContent(base), 0.0f,
                            0.0f, Dimens.endPadding, 0.0f, 11), shape2, 0L, 0L, null, 0.0f, SurfaceContents.secondarySurface, composer, 1572870, 60);
                    // Closes this branch's node group, as in kind 12.
                    composerImpl2.end(true);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 15:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposeHelpersKt.viewActionBox(PreviewSlots.tertiaryActionBox, composer, 6);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 16:
                // Same node construction again, with SurfaceContents.tertiarySurface as the
                // surface content.
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    FillElement fillElement3 = LayoutModifiers.fillWholeMaxSize;
                    BoxMeasurer boxMeasurerMeasurePolicy3 = BoxLayout.measurePolicy(center, false);
                    ComposerImpl composerImpl3 = (ComposerImpl) composer;
                    int keyHash3 = composerImpl3.compoundKeyHash;
                    LocalValueMap localValueMap3 = composerImpl3.currentCompositionLocalMap();
                    Modifier modifierMaterializeModifier3 = UiUtils.materializeModifier(composer, fillElement3);
                    ComposeUiNodeCompanion.instance.getClass();
                    NodeFactory factory3 = ComposeUiNode.Constructor;
                    if (!(composerImpl3.applier instanceof Applier)) {
                        BitmapUtils2.throwInvalidApplier();
                        throw null;
                    }
                    composerImpl3.startNode();
                    if (composerImpl3.inserting) {
                        composerImpl3.createNode(factory3);
                    } else {
                        composerImpl3.useNode();
                    }
                    BitmapUtils2.updateNode(composer, boxMeasurerMeasurePolicy3, ComposeUiNode.SetMeasurePolicy);
                    BitmapUtils2.updateNode(composer, localValueMap3, ComposeUiNode.SetResolvedCompositionLocals);
                    SetBlock setBlock3 = ComposeUiNode.SetCompositeKeyHash;
                    if (composerImpl3.inserting || !KotlinIntrinsics.areEqual(composerImpl3.rememberedValue(), keyHash3)) {
                        ErrorFormatter.setCompositeKeyHash(keyHash3, composerImpl3, keyHash3, setBlock3);
                    }
                    BitmapUtils2.updateNode(composer, modifierMaterializeModifier3, ComposeUiNode.SetModifier);
                    LocalKey localKey9 = ShapeLocals.key;
                    CornerShape shape3 = ((ShapeScheme) ((ComposerImpl) composer).consume(localKey9)).surfaceShape;
                    JsonMapConverter.renderIcon(LayoutModifiers.padding(LayoutModifiers.wrapContent(base), 0.0f,
                            0.0f, Dimens.endPadding, 0.0f, 11), shape3, 0L, 0L, null, 0.0f, SurfaceContents.tertiarySurface, composer, 1572870, 60);
                    // Closes this branch's node group, as in kind 12.
                    composerImpl3.end(true);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 17:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Draws the icon returned by CloseableUtils.createIcon, tinted with iconTint.
                    VectorImage createdIcon = CloseableUtils.createIcon();
                    LocalKey localKey10 = ColorLocals.key;
                    IconView.vectorIcon(createdIcon, null, null, ((ColorTokens) ((ComposerImpl) composer).consume(localKey10)).iconTint(), composer, 48, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            // Reached by kind 18 and by any kind without its own case.
            default:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Draws UiUtils.photoLibraryIcon tinted with iconTint, the same way kind 17
                    // draws its icon.
                    VectorImage photoLibraryIcon = UiUtils.photoLibraryIcon();
                    LocalKey localKey11 = ColorLocals.key;
                    IconView.vectorIcon(photoLibraryIcon, null, null, ((ColorTokens) ((ComposerImpl) composer).consume(localKey11)).iconTint(), composer, 48, 4);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
        }
    }

    /**
     * Every branch does the same work: it casts the first argument to Composer, unboxes the second
     * through Number.intValue and returns Unit.instance. A non-Number changed argument fails with
     * ClassCastException, and a null one with NullPointerException.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The switch here adds no per-kind behavior; renderPreview makes the real choice by its
        // own switch on kind.
        switch (this.kind) {
            case 0:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 1:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 2:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 3:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 4:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 5:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 6:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 7:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 8:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 9:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 10:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 11:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 12:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 13:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 14:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 15:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 16:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            case 17:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
            default:
                renderPreview((Composer) composerObject, ((Number) changedObject).intValue());
                return Unit.instance;
        }
    }
}
