/*
 * A two-argument composable body that emits nothing and only skips to the end of its group when
 * the changed flags and composer allow it. Two shared instances exist, with kind 0 and kind 1;
 * invoke unpacks the composer and flag integer and forwards both to renderEmpty.
 */
package app.ui.compose;

import app.core.UnitValue;
import app.functions.Function2;
import app.jvm.Lambda;
import app.lazy.Composer;
import app.lazy.ComposerImpl;

public final class EmptyContentLambda extends Lambda implements Function2 {
    public static final EmptyContentLambda instance;
    public static final EmptyContentLambda instanceWithFlag;
    /**
     * Fixed at construction: instance uses 0 and instanceWithFlag uses 1, and each switch below
     * routes on it.
     */
    public final int kind;

    static {
        EmptyContentLambda emptyContentLambda0 = new EmptyContentLambda(0);
        instance = emptyContentLambda0;
        EmptyContentLambda emptyContentLambda1 = new EmptyContentLambda(1);
        instanceWithFlag = emptyContentLambda1;
    }

    public EmptyContentLambda(int i) {
        super(2);
        this.kind = i;
    }

    public final void renderEmpty(Composer composer, int i) {
        switch(this.kind) {
            case 0: {
                // Skips only when the masked flags equal 2 and the composer reports skipping;
                // otherwise it returns having emitted nothing.
                if((i & 0xB) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if(composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                return;
            }
            default: {
                if((i & 0xB) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if(composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        UnitValue unit = UnitValue.INSTANCE;
        switch(this.kind) {
            case 0: {
                this.renderEmpty(((Composer)composer), ((Number)changed).intValue());
                return unit;
            }
            default: {
                this.renderEmpty(((Composer)composer), ((Number)changed).intValue());
                return unit;
            }
        }
    }
}
