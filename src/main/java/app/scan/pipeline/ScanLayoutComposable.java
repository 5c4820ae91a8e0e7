/*
 * Renders one of two constraint-layout bodies, chosen by index, as a two-argument composable
 * lambda. Index 0 places an image and an icon whose constraints refer to the image. Any other
 * index builds a packed vertical chain of image, spacer, title, spacer and subtitle. Both bodies
 * record the scope hash, reset the scope, rebuild the constraints, and pass onAction to
 * ComposeUtils.updateScope only if the hash changed.
 */
package app.scan.pipeline;

import app.demo.MultiLambda;
import app.lazy.ComposeUtils;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.EmptyMarker;
import app.lazy.LocalKey;
import app.lazy.MutableState;
import app.ui2.ContentColorProvider;
import app.ui2.ContentColorScheme;
import app.ui2.TextStyleDefaults;
import app.ui2.TextStyleHolder;
import constraints.ChainKey;
import constraints.ChainOptions;
import constraints.ConstraintEntry;
import constraints.ConstraintKey;
import constraints.ConstraintReference;
import constraints.ConstraintScope;
import constraints.ImagePaintLayer;
import constraints.JsonMapConverter;
import core.Unit;
import dimens.Dimensions;
import fonts.FontWeights;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import internals.ArityLambda;
import internals.Reflection;
import json.JsonBuilder;
import json.JsonFloat;
import json.JsonObject;
import json.JsonResult;
import json.JsonStringValue;
import json.JsonValue;
import app.ui.compose.ConstraintLambda;
import modifiers.Modifier;
import modifiers.ModifierCompanion;
import painters.MathUtils;
import refs.ConstraintRefs;
import resources.StringResources;
import shapes.CornerShape;
import text.TextAppearance;
import theme.AppColors;

public final class ScanLayoutComposable extends ArityLambda implements Function2 {

  /**
   * 0 selects the image-and-icon layout; every other value selects the chained text layout.
   */
  public final int index;

  /**
   * Set to Unit on every pass that renders. Skipped passes return before reaching it.
   */
  public final MutableState stateOut;

  public final ConstraintScope chainScope;

  /**
   * Handed to ComposeUtils.updateScope only when a pass ends with a different constraint hash.
   */
  public final Function0 onAction;

  public ScanLayoutComposable(MutableState stateOut, ConstraintScope chainScope, Function0 onAction, int index) {
    super(2);
    this.index = index;
    this.stateOut = stateOut;
    this.chainScope = chainScope;
    this.onAction = onAction;
  }

  public final void renderContent(Composer composer, int changed) {
    Unit unit = Unit.INSTANCE;
    int index = this.index;
    Function0 onAction = this.onAction;
    ConstraintScope scope = this.chainScope;
    MutableState stateOut = this.stateOut;
    switch (index) {
      case 0: {
        // Skipping is considered only when the low two bits of changed are exactly 2 and the
        // composer reports that it is skipping. For example, changed 6 (binary 110) qualifies and
        // changed 3 does not.
        if ((changed & 3) == 2) {
          ComposerImpl skipping = (ComposerImpl)composer;
          if (skipping.getSkipping()) {
            skipping.skipToGroupEnd();
            return;
          }
        }
        stateOut.setValue(unit);
        // The hash is captured before reset so that the check at the end can tell whether this
        // pass produced different constraints.
        int previousHash = scope.hash;
        scope.reset();
        ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startReplaceableGroup(-1281144578);
        ConstraintRefs refs = scope.createRefs();
        ConstraintReference imageRef = refs.getStart();
        ConstraintReference iconRef = refs.getEnd();
        ConstraintVariantLambda imageConstraints = ConstraintVariantLambda.fifthVariant;
        ImagePaintLayer imageModifier = new ImagePaintLayer(imageRef, imageConstraints);
        androidx.compose.foundation.a_2.c(MathUtils.painterFor(2131230873, composerImpl, 0), StringResources.stringFor(2131755101, composerImpl), imageModifier, null,
            null, 0.0F, null, composerImpl, 8, 120);
        LocalKey shapesKey = ContentColorProvider.instance;
        // The shape is read once here for the shape argument. The modifier chain below consumes
        // the same local a second time.
        CornerShape shape = ((ContentColorScheme)composerImpl.consume(shapesKey)).shape;
        long tint = AppColors.iconTint;
        composerImpl.startReplaceableGroup(1621268255);
        boolean refChanged = composerImpl.changed(imageRef);
        Object remembered = composerImpl.rememberedValue();
        // the icon's constraints depend on the image reference, so they are rebuilt when it changes
        if (refChanged || remembered == EmptyMarker.INSTANCE) {
          remembered = new ConstraintLambda(imageRef, 2);
          composerImpl.updateRememberedValue(remembered);
        }
        // The lambda remembered on an earlier pass is reused while imageRef is unchanged, so the
        // icon keeps the same constraint instance.
        Function1 iconConstraints = (Function1)remembered;
        composerImpl.endGroup(false);
        JsonMapConverter.image(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.layout.d_2.p(new ImagePaintLayer(iconRef,
            iconConstraints), null, 3), 0.0F, Dimensions.spacing, 0.0F, 0.0F, 13), ((ContentColorScheme)composerImpl.consume(shapesKey)).shape), shape, tint, 0, PointClamper.INSTANCE, composerImpl,
            24);
        composerImpl.endGroup(false);
        // With identical constraints onAction is not rescheduled; only a changed hash triggers
        // updateScope.
        if (scope.hash != previousHash) {
          ComposeUtils.updateScope(onAction, composerImpl);
        }
        return;
      }
      default: {
        if ((changed & 3) == 2) {
          ComposerImpl skipping = (ComposerImpl)composer;
          if (skipping.getSkipping()) {
            skipping.skipToGroupEnd();
            return;
          }
        }
        stateOut.setValue(unit);
        int previousHash = scope.hash;
        scope.reset();
        ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startReplaceableGroup(962647780);
        ConstraintRefs refs = scope.createRefs();
        ConstraintReference titleRef = refs.getStart();
        ConstraintReference subtitleRef = refs.getEnd();
        // Three references are created on top of the start and end pair, giving the five chain
        // members.
        ConstraintReference imageRef = ((ConstraintScope)refs.owner).createRef();
        ConstraintReference topSpacerRef = ((ConstraintScope)refs.owner).createRef();
        ConstraintReference bottomSpacerRef = ((ConstraintScope)refs.owner).createRef();
        // This order is the top-to-bottom order written into the contains list, and it is the
        // order the hash loop below folds in.
        ConstraintKey[] chainRefs = {imageRef, topSpacerRef, titleRef, bottomSpacerRef, subtitleRef};
        ChainOptions chainStyle = ChainOptions.INSTANCE;
        // The post-increment gives this chain the current counter value and the next chain the
        // following one. For example, counter 0 yields ChainKey(0) and leaves 1.
        Integer chainId = scope.counter++;
        ConstraintKey chainKey = new ChainKey(chainId);
        // vertical chain definition: the five references, packed around the middle
        char[] containsChars = new char[0];
        JsonBuilder contains = new JsonObject(containsChars);
        for (int i = 0; i < 5; i++) {
          ConstraintKey ref = chainRefs[i];
          ref.extras.get(Reflection.getOrCreateKotlinClass(JsonMapConverter.class).getSimpleName());
          // Each member is recorded by the string form of its id.
          contains.add(JsonStringValue.of(ref.getId().toString()));
        }
        char[] styleChars = new char[0];
        JsonBuilder style = new JsonObject(styleChars);
        style.add(JsonStringValue.of("packed"));
        style.add(new JsonFloat(0.5F));
        JsonBuilder chain = scope.containerFor(chainKey);
        char[] typeChars = "vChain".toCharArray();
        JsonValue type = new JsonStringValue(typeChars);
        type.start = 0L;
        type.setEnd(5);
        chain.put("type", type);
        chain.put("contains", contains);
        chain.put("style", style);
        // Each hash step computes hash * 1009 + term and reduces it modulo 1000000007. Starting
        // from 0, the constant step gives 17; a member whose hash is 5 then gives 17 * 1009 + 5 =
        // 17158.
        scope.hash = (scope.hash * 1009 + 17) % 1000000007;
        for (int i = 0; i < 5; i++) {
          int hashCode = chainRefs[i].hashCode();
          scope.hash = (scope.hash * 1009 + hashCode) % 1000000007;
        }
        // The style hash is folded in last, so a different chain style changes the final value
        // even when the members are the same.
        int styleHash = chainStyle.hashCode();
        scope.hash = (scope.hash * 1009 + styleHash) % 1000000007;
        MultiLambda onChainCreated = MultiLambda.onChainCreated;
        JsonResult chainContainer = scope.containerFor(chainKey);
        Object chainKeyId = chainKey.id;
        // The filled chain container and the chain id are handed to onChainCreated after the hash
        // is complete.
        onChainCreated.invoke(new ConstraintEntry(chainKeyId, chainContainer));
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        Modifier imageModifier = ConstraintScope.constrainAs(androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.d_2.k(modifier,
            0.0F, 0.0F, 0.0F, 273, 7), 1.0F, false), imageRef, MultiLambda.imageConstraints);
        androidx.compose.foundation.a_2.c(MathUtils.painterFor(2131230836, composerImpl, 0), null, imageModifier, null, null, 0.0F, null, composerImpl,
            56, 120);
        // Both spacers receive this same height value.
        float spacerHeight = 13;
        androidx.compose.foundation.layout.a_2.d(ConstraintScope.constrainAs(androidx.compose.foundation.layout.d_2.b(modifier, spacerHeight),
            topSpacerRef, MultiLambda.topSpacerConstraints), composerImpl);
        Modifier titleModifier = ConstraintScope.constrainAs(modifier, titleRef, MultiLambda.titleConstraints);
        String title = StringResources.stringFor(2131755146, composerImpl);
        long textColor = AppColors.textColor;
        LocalKey textStyleKey = TextStyleDefaults.localTextStyle;
        // The title uses the primary text style with the emphasized font weight. The subtitle
        // below uses the secondary style unchanged.
        JsonMapConverter.text(titleModifier, title, textColor, 3,
            TextAppearance.copy(0, 16777211, 0L, 0L, 0L, 0L, null, ((TextStyleHolder)composerImpl.consume(textStyleKey)).primaryStyle, null, FontWeights.emphasized, null, null),
            0L, 2, composerImpl, 1572864, 32);
        androidx.compose.foundation.layout.a_2.d(ConstraintScope.constrainAs(androidx.compose.foundation.layout.d_2.b(modifier, spacerHeight),
            bottomSpacerRef, MultiLambda.bottomSpacerConstraints), composerImpl);
        JsonMapConverter.text(ConstraintScope.constrainAs(modifier, subtitleRef, MultiLambda.subtitleConstraints), StringResources.stringFor(2131755145, composerImpl), textColor, 3,
            ((TextStyleHolder)composerImpl.consume(textStyleKey)).secondaryStyle, 0L, 3, composerImpl, 1572864, 32);
        composerImpl.endGroup(false);
        // Same rule as the first body: onAction is rescheduled only when the rebuilt chain and
        // references change the hash.
        if (scope.hash != previousHash) {
          ComposeUtils.updateScope(onAction, composerImpl);
        }
        return;
      }
    }
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    Unit unit = Unit.INSTANCE;
    switch (this.index) {
      case 0:
        this.renderContent((Composer)composer, ((Number)changed).intValue());
        return unit;
      default:
        this.renderContent((Composer)composer, ((Number)changed).intValue());
        return unit;
    }
  }
}
