/*
 * Finds a back-dispatcher owner for the current composition by trying three sources in turn: the
 * composition local, then tags on the view tree, then the context wrapper chain, returning null
 * when all fail. Each stage opens and closes a composer group with a key unique to the branch
 * taken, so group structure stays balanced whichever path runs.
 */
package app.scan;

import activity.DispatcherOwner;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import lambda.LocalFactory;

import state.ComposerApi;
import state.ComposerCore;
import state.LocalKey;

public abstract class OwnerLookup {
    public static final LocalKey ownerLocal = LocalFactory.create(ProviderFunction.NO_DISPATCHER_OWNER);

    public static DispatcherOwner findOwner(ComposerApi composerApi) {
        ComposerCore composer = (ComposerCore) composerApi;
        DispatcherOwner owner = (DispatcherOwner) composer.consume(ownerLocal);
        Context context = null;
        if (owner == null) {
            // Distinct group keys for the found and not-found branches let the composer tell which
            // path ran on recomposition; each start is matched by the endGroup below.
            composer.startGroup(544166745);
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
            // Walk up the view tree; a view without a parent may carry its parent in a tag
            while (true) {
                if (view == null) {
                    owner = null;
                    break;
                }
                // The first view up the tree carrying an owner in this tag ends the walk.
                Object tag = view.getTag(2131296793);
                if (tag instanceof DispatcherOwner) {
                    owner = (DispatcherOwner) tag;
                } else {
                    owner = null;
                }
                if (owner != null) {
                    break;
                }
                ViewParent parent = view.getParent();
                // A view without a parent may store one in a separate tag, which lets the walk
                // continue across detached hosts.
                if (parent == null) {
                    Object parentTag = view.getTag(2131296791);
                    if (parentTag instanceof ViewParent) {
                        parent = (ViewParent) parentTag;
                    } else {
                        parent = null;
                    }
                }
                if (parent instanceof View) {
                    view = (View) parent;
                    continue;
                }
                // A parent that is not a View, such as the root of a window, ends the walk with no
                // owner.
                view = null;
            }
        } else {
            composer.startGroup(544164296);
        }
        composer.endGroup(false);
        if (owner == null) {
            composer.startGroup(544168748);
            // The walk follows getBaseContext only while the context is a wrapper, so a base
            // context that is not a wrapper is never tested; the first wrapper that is an owner
            // wins.
            for (Context current = (Context) composer.consume(AndroidCompositionLocals_androidKt.b); current instanceof ContextWrapper; current = ((ContextWrapper) current)
                    .getBaseContext()) {
                if (current instanceof DispatcherOwner) {
                    context = current;
                    break;
                }
            }
            owner = (DispatcherOwner) context;
        } else {
            composer.startGroup(544164377);
        }
        composer.endGroup(false);
        return owner;
    }
}
