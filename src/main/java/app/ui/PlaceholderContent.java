/*
 * Holds two content bodies that take a ReadyState scope, a composer and change flags, and emit
 * nothing. Both kinds do the same work: they reject a null scope, then skip to the group end when
 * the flags allow it and the composer is skipping. FIRST and SECOND are shared instances for kinds
 * 0 and 1. invoke unpacks its three arguments into renderContent and returns Unit.INSTANCE.
 */
package app.ui;

import functions.ThreeArgFunction;

import internal.ArityLambda;

import layout.ReadyState;

import app.lazy.Composer;
import app.lazy.ComposerImpl;

import app.dialog.KotlinIntrinsics;

import core.Unit;

public final class PlaceholderContent extends ArityLambda implements ThreeArgFunction {
    public static final PlaceholderContent FIRST = new PlaceholderContent(0);
    public static final PlaceholderContent SECOND = new PlaceholderContent(1);

    public final int kind;

    public PlaceholderContent(int kind) {
        super(3);
        this.kind = kind;
    }

    public final void renderContent(ReadyState scope, Composer composer, int changed) {
        switch (kind) {
            case 0:
                KotlinIntrinsics.checkParameterNotNull("$this$null", scope);
                // Skipping needs bit 0x10 set and bits 0x40 and 0x01 clear. For example, changed
                // 0x10 masks to 16 and may skip, while 0x11 masks to 0x11 and falls straight
                // through to return.
                if ((changed & 0x51) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return;
            default:
                KotlinIntrinsics.checkParameterNotNull("$this$null", scope);
                if ((changed & 0x51) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0:
                renderContent((ReadyState) object, (Composer) object2, ((Number) object3).intValue());
                return result;
            default:
                renderContent((ReadyState) object, (Composer) object2, ((Number) object3).intValue());
                return result;
        }
    }
}
