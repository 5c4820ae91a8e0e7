/*
 * Renders pieces of a menu and a bottom bar from one three-argument lambda, with the behaviour
 * chosen by variant. Every branch either calls onAction or hands it to a helper. Variant 0 reports
 * a drag position, 1 returns a C_2 node, 2 builds a three-item dropdown, and 3 builds two text
 * buttons and an icon button. Variants 4 and above go through renderItem, which draws one list row
 * or the footer. Composable branches share one pattern: an optional early skip based on the
 * changed flags, then click actions that are reused unless onAction changed.
 */
package app.ui.content;

import app.common.CloseableUtils;
import app.demo.TopBarSingletons;
import app.dialog.KotlinIntrinsics;
import app.menu.MenuRows;
import app.resources.BitmapUtils2;
import app.scanner.ui.ErrorFormatter;
import app.widgets.JsonMapConverter;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * variant and onAction are final, so one instance serves a single branch for its whole lifetime.
 */
public final class MenuContentLambda extends Lambda implements F5.f_2 {
    /**
     * Values 0 to 8 select a specific branch. Any other value, negative ones included, falls to
     * the default branch of a and then of renderItem, which renders the footer.
     */
    public final int variant;
    public final Function1 onAction;

    public MenuContentLambda(int variant, Function1 onAction) {
        super(3);
        this.variant = variant;
        this.onAction = onAction;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        // Results of I() are compared with this value below. A match, or a true g(onAction),
        // forces a new action to be built.
        X.c0_2 empty = z0.n_2.a;
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Function1 onAction = this.onAction;
        switch (variant) {
            case 0:
                {
                    e1.t_2 previous = (e1.t_2) obj;
                    e1.t_2 change = (e1.t_2) obj2;
                    long dragAmount = ((R0.c_2) obj3).a;
                    long position = change.c;
                    // onAction receives the position c of the change, wrapped in a new R0.c_2, not
                    // the value read from obj3.
                    onAction.invoke(new R0.c_2(position));
                    return unit;
                }
            case 1:
                {
                    L0.r_2 modifier = (L0.r_2) obj;
                    z0.o_2 composer = (z0.o_2) obj2;
                    ((Number) obj3).intValue();
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    // Every T call in this class is matched by q(false) once the remembered value
                    // is resolved, so each lookup sits in its own bracket.
                    composerImpl.T(-1608161351);
                    boolean changed = composerImpl.g(onAction);
                    Object remembered = composerImpl.I();
                    // A new C_2 is built and passed to d0 only when g(onAction) is true or I()
                    // returned the sentinel. Otherwise the object from I() is returned unchanged.
                    if (changed || remembered == empty) {
                        remembered = new app.ocr.ui.C_2(onAction);
                        composerImpl.d0(remembered);
                    }
                    app.ocr.ui.C_2 node = (app.ocr.ui.C_2) remembered;
                    composerImpl.q(false);
                    // Unlike the other composable branches, this one returns the node instead of
                    // Unit.
                    return node;
                }
            case 2:
                {
                    e0.A_2 dropdownScope = (e0.A_2) obj;
                    z0.o_2 composer = (z0.o_2) obj2;
                    int changedFlags = ((Number) obj3).intValue();
                    KotlinIntrinsics.checkParameterNotNull("$this$MenuMoreDropdown", dropdownScope);
                    // Skip when nothing changed and the composer allows skipping
                    if ((changedFlags & 0x51) == 16) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        // With matching flags the body still runs when y() returns false. N() is
                        // called only on the skip path, just before returning Unit.
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return unit;
                        }
                    }
                    Y0.g_2 takePhotoIcon = CloseableUtils.takePhotoIcon();
                    String takePhotoText = BitmapUtils2.stringResource(2131755141, composer);
                    z0.w1_2 colorSchemeLocal = q0.g0_2.a;
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    // The tint is the g() value of the q0.e0_2 read through colorSchemeLocal at
                    // this point of the call.
                    long tintValue = ((q0.e0_2) composerImpl.l(colorSchemeLocal)).g();
                    S0.v_2 tint = new S0.v_2(tintValue);
                    composerImpl.T(1059682772);
                    boolean takePhotoChanged = composerImpl.g(onAction);
                    Object takePhotoRemembered = composerImpl.I();
                    // Each dropdown item builds its action through ErrorFormatter.storeAction with
                    // its own first argument: 14 here, then 15 and 16. The earlier action is
                    // reused only when g(onAction) is false and I() did not return the sentinel.
                    Function0 onTakePhoto = (Function0) (takePhotoChanged || takePhotoRemembered == empty ? ErrorFormatter.storeAction(14, onAction, composerImpl) : takePhotoRemembered);
                    composerImpl.q(false);
                    // Only the first item passes a tint, with 9 as its last argument. The other
                    // two pass a null tint and 25.
                    KotlinIntrinsics.menuItem(null, takePhotoIcon, takePhotoText, null, tint, onTakePhoto, composerImpl, 0, 9);
                    Y0.g_2 galleryIcon = JsonMapConverter.galleryIcon();
                    String galleryText = BitmapUtils2.stringResource(2131755142, composerImpl);
                    composerImpl.T(1059692404);
                    boolean galleryChanged = composerImpl.g(onAction);
                    Object galleryRemembered = composerImpl.I();
                    Function0 onGallery = (Function0) (galleryChanged || galleryRemembered == empty ? ErrorFormatter.storeAction(15, onAction, composerImpl) : galleryRemembered);
                    composerImpl.q(false);
                    KotlinIntrinsics.menuItem(null, galleryIcon, galleryText, null, null, onGallery, composerImpl, 0, 25);
                    Y0.g_2 multiPageIcon = KotlinIntrinsics.multiPageIcon();
                    String multiPageText = BitmapUtils2.stringResource(2131755143, composerImpl);
                    composerImpl.T(1059701459);
                    boolean multiPageChanged = composerImpl.g(onAction);
                    Object multiPageRemembered = composerImpl.I();
                    Function0 onMultiPage = (Function0) (multiPageChanged || multiPageRemembered == empty ? ErrorFormatter.storeAction(16, onAction, composerImpl) : multiPageRemembered);
                    composerImpl.q(false);
                    KotlinIntrinsics.menuItem(null, multiPageIcon, multiPageText, null, null, onMultiPage, composerImpl, 0, 25);
                    return unit;
                }
            case 3:
                {
                    e0.e0_2 barScope = (e0.e0_2) obj;
                    z0.o_2 composer = (z0.o_2) obj2;
                    int changedFlags = ((Number) obj3).intValue();
                    KotlinIntrinsics.checkParameterNotNull("$this$GalleroLandingScreenBottomBar", barScope);
                    // If bits 1 to 3 of the flags are all clear, 4 or 2 is OR-ed in depending on
                    // g(barScope) before masking with 0x5b. Flags 16 with g false become 18, and
                    // 18 & 0x5b is 18, so the branch may skip. Flags 0 with g false become 2,
                    // which does not match, so the bar renders.
                    if ((((changedFlags & 0xe) == 0 ? changedFlags | (((z0.s_2) composer).g(barScope) ? 4 : 2) : changedFlags) & 0x5b) == 18) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return unit;
                        }
                    }
                    String firstLabel = BitmapUtils2.stringResource(2131755186, composer);
                    // Uppercasing with Locale.ROOT keeps the labels independent of the device
                    // language, so a letter such as i does not change form under Turkish rules.
                    Locale locale = Locale.ROOT;
                    String firstText = firstLabel.toUpperCase(locale);
                    // checkValueNotNull checks the String returned by toUpperCase before it is
                    // used.
                    KotlinIntrinsics.checkValueNotNull("toUpperCase(...)", firstText);
                    L0.o_2 modifierCompanion = L0.o_2.b;
                    // Both text buttons use the same d_2.q modifier and pass 48 as their last
                    // argument.
                    L0.r_2 firstModifier = androidx.compose.foundation.layout.d_2.q(modifierCompanion);
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    composerImpl.T(-631292727);
                    boolean firstChanged = composerImpl.g(onAction);
                    Object firstRemembered = composerImpl.I();
                    Function0 onFirst = (Function0) (firstChanged || firstRemembered == empty ? ErrorFormatter.storeAction(20, onAction, composerImpl) : firstRemembered);
                    composerImpl.q(false);
                    JsonMapConverter.textButton(firstText, firstModifier, onFirst, composerImpl, 48);
                    // The same weighted a_2.d call follows each text button. The order is button,
                    // weighted element, button, weighted element, icon button.
                    androidx.compose.foundation.layout.a_2.d(ErrorFormatter.weighted(barScope, modifierCompanion), composerImpl);
                    // The second label goes through the same ROOT uppercasing as the first.
                    String secondText = BitmapUtils2.stringResource(2131755187, composerImpl).toUpperCase(locale);
                    KotlinIntrinsics.checkValueNotNull("toUpperCase(...)", secondText);
                    L0.r_2 secondModifier = androidx.compose.foundation.layout.d_2.q(modifierCompanion);
                    composerImpl.T(-631282994);
                    boolean secondChanged = composerImpl.g(onAction);
                    Object secondRemembered = composerImpl.I();
                    Function0 onSecond = (Function0) (secondChanged || secondRemembered == empty ? ErrorFormatter.storeAction(21, onAction, composerImpl) : secondRemembered);
                    composerImpl.q(false);
                    JsonMapConverter.textButton(secondText, secondModifier, onSecond, composerImpl, 48);
                    androidx.compose.foundation.layout.a_2.d(ErrorFormatter.weighted(barScope, modifierCompanion), composerImpl);
                    composerImpl.T(-631277972);
                    boolean iconChanged = composerImpl.g(onAction);
                    Object iconRemembered = composerImpl.I();
                    Function0 onIcon = (Function0) (iconChanged || iconRemembered == empty ? ErrorFormatter.storeAction(22, onAction, composerImpl) : iconRemembered);
                    composerImpl.q(false);
                    // The icon button's action uses storeAction argument 22, after 20 and 21 for
                    // the text buttons. Its modifier comes from d_2.l with 70.
                    q0.e1_2.a(onIcon, androidx.compose.foundation.layout.d_2.l(modifierCompanion, 70), false, null, TopBarSingletons.iconContent, composerImpl, 24624,
                            12);
                    return unit;
                }
            case 4:
                // Variants 4 and above go to renderItem, which switches on variant again. obj must
                // be an f0.c_2 for the cast to succeed.
                renderItem((f0.c_2) obj, (z0.o_2) obj2, ((Number) obj3).intValue());
                return unit;
            case 5:
                renderItem((f0.c_2) obj, (z0.o_2) obj2, ((Number) obj3).intValue());
                return unit;
            case 6:
                renderItem((f0.c_2) obj, (z0.o_2) obj2, ((Number) obj3).intValue());
                return unit;
            case 7:
                renderItem((f0.c_2) obj, (z0.o_2) obj2, ((Number) obj3).intValue());
                return unit;
            case 8:
                renderItem((f0.c_2) obj, (z0.o_2) obj2, ((Number) obj3).intValue());
                return unit;
            default:
                renderItem((f0.c_2) obj, (z0.o_2) obj2, ((Number) obj3).intValue());
                return unit;
        }
    }

    /**
     * Draws one row of an item scope for variants 4 to 8, or the footer for any other value. Each
     * row fetches its label and builds or reuses its click action through storeAction, using
     * arguments 25 to 29 in variant order. It then draws a primary or secondary MenuRows row with
     * a numeric id.
     */
    public final void renderItem(f0.c_2 itemScope, z0.o_2 composer, int changedFlags) {
        X.c0_2 empty = z0.n_2.a;
        int variant = this.variant;
        Function1 onAction = this.onAction;
        switch (variant) {
            case 4:
                {
                    KotlinIntrinsics.checkParameterNotNull("$this$item", itemScope);
                    // This is the same skip rule as variant 2 in a: after masking with 0x51, only
                    // bit 4 may remain. Flags 16 skip when y() allows it, while flags 17 render.
                    if ((changedFlags & 0x51) == 16) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return;
                        }
                    }
                    String text = BitmapUtils2.stringResource(2131755157, composer);
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    composerImpl.T(957507047);
                    boolean changed = composerImpl.g(onAction);
                    Object remembered = composerImpl.I();
                    Function0 onClick = (Function0) (changed || remembered == empty ? ErrorFormatter.storeAction(25, onAction, composerImpl) : remembered);
                    composerImpl.q(false);
                    MenuRows.primaryMenuRow(2131230897, text, onClick, composerImpl, 0);
                    // Rows 4 to 7 each end with a divider coloured from the a() value of the same
                    // q0.e0_2. Row 8 draws none.
                    JsonMapConverter.divider(null, ((q0.e0_2) composerImpl.l(q0.g0_2.a)).a(), 4, 0.0F, composerImpl, 384, 9);
                    return;
                }
            case 5:
                {
                    KotlinIntrinsics.checkParameterNotNull("$this$item", itemScope);
                    if ((changedFlags & 0x51) == 16) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return;
                        }
                    }
                    String text = BitmapUtils2.stringResource(2131755151, composer);
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    composerImpl.T(957520622);
                    boolean changed = composerImpl.g(onAction);
                    Object remembered = composerImpl.I();
                    Function0 onClick = (Function0) (changed || remembered == empty ? ErrorFormatter.storeAction(26, onAction, composerImpl) : remembered);
                    composerImpl.q(false);
                    // Rows 5 and 6 use secondaryMenuRow, while rows 4, 7 and 8 use primaryMenuRow.
                    MenuRows.secondaryMenuRow(2131230806, text, onClick, composerImpl, 0);
                    JsonMapConverter.divider(null, ((q0.e0_2) composerImpl.l(q0.g0_2.a)).a(), 4, 0.0F, composerImpl, 384, 9);
                    return;
                }
            case 6:
                {
                    KotlinIntrinsics.checkParameterNotNull("$this$item", itemScope);
                    if ((changedFlags & 0x51) == 16) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return;
                        }
                    }
                    String text = BitmapUtils2.stringResource(2131755152, composer);
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    composerImpl.T(957534443);
                    boolean changed = composerImpl.g(onAction);
                    Object remembered = composerImpl.I();
                    Function0 onClick = (Function0) (changed || remembered == empty ? ErrorFormatter.storeAction(27, onAction, composerImpl) : remembered);
                    composerImpl.q(false);
                    MenuRows.secondaryMenuRow(2131230807, text, onClick, composerImpl, 0);
                    JsonMapConverter.divider(null, ((q0.e0_2) composerImpl.l(q0.g0_2.a)).a(), 4, 0.0F, composerImpl, 384, 9);
                    return;
                }
            case 7:
                {
                    KotlinIntrinsics.checkParameterNotNull("$this$item", itemScope);
                    if ((changedFlags & 0x51) == 16) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return;
                        }
                    }
                    String text = BitmapUtils2.stringResource(2131755154, composer);
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    composerImpl.T(957546958);
                    boolean changed = composerImpl.g(onAction);
                    Object remembered = composerImpl.I();
                    Function0 onClick = (Function0) (changed || remembered == empty ? ErrorFormatter.storeAction(28, onAction, composerImpl) : remembered);
                    composerImpl.q(false);
                    MenuRows.primaryMenuRow(2131230892, text, onClick, composerImpl, 0);
                    JsonMapConverter.divider(null, ((q0.e0_2) composerImpl.l(q0.g0_2.a)).a(), 4, 0.0F, composerImpl, 384, 9);
                    return;
                }
            case 8:
                {
                    KotlinIntrinsics.checkParameterNotNull("$this$item", itemScope);
                    if ((changedFlags & 0x51) == 16) {
                        z0.s_2 composerImpl = (z0.s_2) composer;
                        if (composerImpl.y()) {
                            composerImpl.N();
                            return;
                        }
                    }
                    String text = BitmapUtils2.stringResource(2131755162, composer);
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    composerImpl.T(957557703);
                    boolean changed = composerImpl.g(onAction);
                    Object remembered = composerImpl.I();
                    Function0 onClick = (Function0) (changed || remembered == empty ? ErrorFormatter.storeAction(29, onAction, composerImpl) : remembered);
                    composerImpl.q(false);
                    MenuRows.primaryMenuRow(2131230890, text, onClick, composerImpl, 0);
                    return;
                }
            default:
                KotlinIntrinsics.checkParameterNotNull("$this$item", itemScope);
                if ((changedFlags & 0x51) == 16) {
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.N();
                        return;
                    }
                }
                // The footer receives onAction itself rather than a remembered wrapper, so no
                // storeAction call happens here.
                MenuRows.menuFooter(onAction, composer, 0);
                return;
        }
    }
}
