/*
 * Compose modifier node that delegates pointer input to a PointerInputHandlerImpl created in its
 * constructor and tracks focus in the enabled flag. Any density or view configuration change
 * cancels ongoing pointer input through that same handler.
 */
package app.layout;

import functions.Function0;

import focus.FocusEventNode;
import focus.FocusState;

import pointer.DispatchMode;
import pointer.PageList;
import pointer.PointerEvents;
import pointer.PointerInputHandler;
import pointer.PointerInputHandlerImpl;

import node.DelegatingNode;
import node.PointerInputNode;

/**
 * Element node, representing Compose UI node with a custom {@link Function0} modifier.
 */
public abstract class LayoutNodeBase extends DelegatingNode implements
        PointerInputNode, FocusEventNode {

    /**
     * The delegated handler; the pointer methods cast it back to PointerInputHandlerImpl.
     */
    public final PointerInputHandler nodeHolder;

    public Function0 modifier;
    public boolean enabled;

    public LayoutNodeBase(Function0 modifier) {
        this.modifier = modifier;
        PageSyncLauncher launcher = new PageSyncLauncher(this, null);
        PageList emptyEvent = PointerEvents.empty;
        PointerInputHandlerImpl handler = new PointerInputHandlerImpl(null, null, null, launcher);
        // delegate attaches the handler to this node, so it is attached and detached together with
        // it.
        delegate(handler);
        this.nodeHolder = handler;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onFocusEvent(FocusState coordinates) {
        // enabled mirrors focus: it is true while focused and false otherwise.
        this.enabled = coordinates.isFocused();
    }

    @Override
    public final void onViewConfigurationChange() {
        onCancelPointerInput();
    }

    @Override
    public final void onPointerEvent(PageList pages, DispatchMode pass, long bounds) {
        ((PointerInputHandlerImpl) nodeHolder).onPointerEvent(pages, pass, bounds);
    }

    @Override
    public final void onCancelPointerInput() {
        ((PointerInputHandlerImpl) nodeHolder).onCancelPointerInput();
    }

    @Override
    public final void onDensityChange() {
        onCancelPointerInput();
    }
}
