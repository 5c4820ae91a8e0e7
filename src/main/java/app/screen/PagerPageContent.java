package app.screen;

import pager.PagerScope;

import functions.FourArgFunction;

import base.ArityLambda;

import app.lazy.Composer;
import app.lazy.ComposerImpl;

import app.dialog.KotlinIntrinsics;

import resources.MathUtils;

import util.BitmapUtils2;

import painter.Painter;

import core.Unit;

/**
 * Pager page body. Pages 0 to 4 each show an icon with a title and a description. Any other index
 * emits only an empty group.
 */
public final class PagerPageContent extends ArityLambda implements FourArgFunction {
    public static final PagerPageContent Instance = new PagerPageContent(4);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String stringResource;
        int descriptionId;
        String stringResource2;
        int descriptionId2;
        PagerScope pagerScope = (PagerScope) obj;
        int page = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        // The pager scope receiver must be non-null.
        KotlinIntrinsics.checkNotNullParameter("$this$HorizontalPager", pagerScope);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Each page opens a replace group with its own key, so changing the page replaces the
        // slots instead of reusing them. The keys must stay distinct across the branches.
        switch (page) {
            case 0:
                composerImpl.startReplaceGroup(-1757829402);
                Painter painterResource = MathUtils.painterResource(2131230928, composerImpl, 0);
                stringResource = BitmapUtils2.stringResource(2131755319, composerImpl);
                descriptionId = 2131755318;
                KotlinIntrinsics.labeledIcon(androidx.compose.foundation.layout.d_2.c, painterResource, stringResource, KotlinIntrinsics.localizedString(descriptionId, composerImpl, 0), 0L, composerImpl, 4166, 16);
                // Every startReplaceGroup must be closed before the branch leaves. An unbalanced
                // pair breaks the composer's group structure.
                composerImpl.endReplaceGroup(false);
                break;
            case 1:
                composerImpl.startReplaceGroup(-1757321808);
                Painter painterResource2 = MathUtils.painterResource(2131230837, composerImpl, 0);
                stringResource2 = BitmapUtils2.stringResource(2131755313, composerImpl);
                descriptionId2 = 2131755312;
                KotlinIntrinsics.labeledIcon(androidx.compose.foundation.layout.d_2.c, painterResource2, stringResource2, KotlinIntrinsics.localizedString(descriptionId2, composerImpl, 0), 0L, composerImpl, 4166, 16);
                composerImpl.endReplaceGroup(false);
                break;
            case 2:
                composerImpl.startReplaceGroup(-1756823576);
                Painter painterResource3 = MathUtils.painterResource(2131230955, composerImpl, 0);
                stringResource = BitmapUtils2.stringResource(2131755317, composerImpl);
                descriptionId = 2131755316;
                KotlinIntrinsics.labeledIcon(androidx.compose.foundation.layout.d_2.c, painterResource3, stringResource, KotlinIntrinsics.localizedString(descriptionId, composerImpl, 0), 0L, composerImpl, 4166, 16);
                composerImpl.endReplaceGroup(false);
                break;
            case 3:
                composerImpl.startReplaceGroup(-1756317904);
                Painter painterResource22 = MathUtils.painterResource(2131230924, composerImpl, 0);
                stringResource2 = BitmapUtils2.stringResource(2131755322, composerImpl);
                descriptionId2 = 2131755321;
                KotlinIntrinsics.labeledIcon(androidx.compose.foundation.layout.d_2.c, painterResource22, stringResource2, KotlinIntrinsics.localizedString(descriptionId2, composerImpl, 0), 0L, composerImpl, 4166, 16);
                composerImpl.endReplaceGroup(false);
                break;
            case 4:
                composerImpl.startReplaceGroup(-1755819207);
                Painter painterResource222 = MathUtils.painterResource(2131230937, composerImpl, 0);
                stringResource = BitmapUtils2.stringResource(2131755330, composerImpl);
                descriptionId = 2131755329;
                KotlinIntrinsics.labeledIcon(androidx.compose.foundation.layout.d_2.c, painterResource222, stringResource, KotlinIntrinsics.localizedString(descriptionId, composerImpl, 0), 0L, composerImpl, 4166, 16);
                composerImpl.endReplaceGroup(false);
                break;
            // Indices outside 0 to 4 still open and close a keyed group. This keeps the group
            // structure consistent when a page has no content.
            default:
                composerImpl.startReplaceGroup(-1755322773);
                composerImpl.endReplaceGroup(false);
                break;
        }
        return Unit.INSTANCE;
    }

    public PagerPageContent(int i) {
        super(i);
    }
}
