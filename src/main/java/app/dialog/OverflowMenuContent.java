/*
 * Provides the bodies of overflow dropdown menus as three-argument composable functions selected
 * by kind. invoke casts the scope, the composer and the changed flags. Kinds 0 and 1 go to
 * MenuMoreDropdownContent, while kind 2 takes an ItemRowScope and emits nothing after the skip
 * check. Within MenuMoreDropdownContent, kind 0 emits nothing and kind 1 emits three menu items,
 * each wired to a MenuActionLambda constant.
 */
package app.dialog;

import app.canvas.ColorValue;

import layout.ItemRowScope;
import layout.MenuScope;

import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.LocalKey;

import app.ui2.ColorTokens;
import app.ui2.LocalContentColor;

import common.CloseableUtils;

import convert.JsonMapConverter;

import functions.ThreeArgFunction;

import runtime.Unit;

import base.ArityLambda;

import utils.BitmapUtils2;

import vector.VectorImage;

public final class OverflowMenuContent extends ArityLambda implements ThreeArgFunction {
    /**
     * Selects the body: 0 for the default items, 1 for the alternate items and 2 for the extra
     * items, matching the three constants below.
     */
    public final int kind;
    public static final OverflowMenuContent DEFAULT_ITEMS = new OverflowMenuContent(0);
    public static final OverflowMenuContent ALTERNATE_ITEMS = new OverflowMenuContent(1);
    public static final OverflowMenuContent EXTRA_ITEMS = new OverflowMenuContent(2);

    public OverflowMenuContent(int kind) {
        super(3);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        // All three bodies share the skip rule: if the changed bits masked with 81 equal 16 and
        // the composer is skipping, the group is skipped and nothing is emitted.
        switch (this.kind) {
            case 0:
                MenuScope scope = (MenuScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                MenuMoreDropdownContent(scope, composer, intValue);
                return unit;
            case 1:
                MenuScope scope2 = (MenuScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                MenuMoreDropdownContent(scope2, composer2, intValue2);
                return unit;
            default:
                ItemRowScope rowScope = (ItemRowScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                KotlinIntrinsics.checkNotNullParameter("$this$null", rowScope);
                if ((intValue3 & 81) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer3;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                return unit;
        }
    }

    /**
     * invoke calls this only for kinds 0 and 1, so in practice the default branch here runs for
     * kind 1.
     */
    public final void MenuMoreDropdownContent(MenuScope scope, Composer composer, int i) {
        switch (this.kind) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter("$this$null", scope);
                if ((i & 81) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter("$this$MenuMoreDropdown", scope);
                if ((i & 81) == 16) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.isSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                }
                // Three items follow in fixed order: the more icon, the zoom-reset icon and the
                // dismiss icon, each with a title and a second string resource. Only the first
                // gets an explicit color, taken from accentColor of the tokens read through
                // LocalContentColor.key; the other two pass null and a different final argument.
                VectorImage moreIcon = CloseableUtils.moreIcon();
                String stringResource = BitmapUtils2.stringResource(2131755141, composer);
                String stringResource2 = BitmapUtils2.stringResource(2131755018, composer);
                LocalKey localKey = LocalContentColor.key;
                long accent = ((ColorTokens) ((ComposerImpl) composer).consume(localKey)).accentColor();
                // The actions are MenuActionLambda.firstAction, secondAction and thirdAction.
                // ToolbarContent kind 0 emits the same three items with the toolbar action
                // constants instead.
                KotlinIntrinsics.menuItem(null, moreIcon, stringResource, stringResource2, new ColorValue(accent), MenuActionLambda.firstAction, composer, 196608, 1);
                KotlinIntrinsics.menuItem(null, JsonMapConverter.zoomResetIcon(), BitmapUtils2.stringResource(2131755142, composer), BitmapUtils2.stringResource(2131755019, composer), null, MenuActionLambda.secondAction, composer, 196608, 17);
                KotlinIntrinsics.menuItem(null, KotlinIntrinsics.dismissIcon(), BitmapUtils2.stringResource(2131755143, composer), BitmapUtils2.stringResource(2131755020, composer), null, MenuActionLambda.thirdAction, composer, 196608, 17);
                return;
        }
    }
}
