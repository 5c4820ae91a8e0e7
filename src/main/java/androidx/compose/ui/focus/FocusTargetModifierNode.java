/*
 * Holds the focus state of one focus target and keeps it in step with the modifier tree around it.
 * Three ancestor walks share one shape: start at this node's parent, climb its own node chain,
 * then continue from the tail of each parent layout node's chain, skipping the chain of any layout
 * node whose head's aggregate child kind set lacks the searched bits. collectFocusProperties
 * gathers properties from ancestors up to the nearest enclosing focus target, dispatchFocusEvents
 * schedules invalidations on ancestor focus event nodes, and getCurrent resolves modifier locals.
 * refreshFocusProperties runs collection under observeReads, so later changes to what it read
 * arrive through onObservedReadsChanged, which runs it again.
 */
package androidx.compose.ui.focus;

import androidx.fragment.app.ModifierLocalMap;

import gc.NullChecks;
import gc.ObjectRef;

import n2.LocalMaps;
import n2.ModifierLocal;
import n2.ModifierLocalNode;

import o2.LayoutTreeNode;
import o2.NodeChain;
import o2.NodeElement;
import o2.Nodes;
import o2.ObserverNode;
import o2.ObserverNodes;

import u1.Modifier;

import x1.FocusEventNode;
import x1.FocusInvalidation;
import x1.FocusPropertiesNode;
import x1.FocusState;

public final class FocusTargetModifierNode extends Modifier.Node implements ObserverNode, ModifierLocalNode {
    /**
     * Starts as Inactive; onDetach and refreshFocusProperties branch on it to decide whether to
     * clear focus or dispatch events.
     */
    public FocusState focusState;

    /**
     * Singleton element whose equality is identity and whose hash is fixed, so every use compares
     * equal; update hands back the existing node unchanged, and that node keeps its focus state.
     */
    public static final class FocusTargetModifierElement extends NodeElement {

        public static final FocusTargetModifierElement INSTANCE = new FocusTargetModifierElement();

        private FocusTargetModifierElement() {
        }

        @Override
        public final Modifier.Node create() {
            return new FocusTargetModifierNode();
        }

        @Override
        public final Modifier.Node update(Modifier.Node node) {
            FocusTargetModifierNode focusTargetModifierNode = (FocusTargetModifierNode) node;
            NullChecks.checkNotNullParameter(focusTargetModifierNode, "node");
            return focusTargetModifierNode;
        }

        @Override
        public final boolean equals(Object other) {
            return other == this;
        }

        @Override
        public final int hashCode() {
            return 1739042953;
        }
    }

    public FocusTargetModifierNode() {
        this.focusState = FocusState.Inactive;
    }

    @Override
    public final ModifierLocalMap getProvidedValues() {
        return LocalMaps.DEFAULT;
    }

    /**
     * The node must be attached, or this throws IllegalStateException. Properties are applied in
     * walk order, nearest ancestor first, all onto the same FocusPropertiesImpl. If the root is
     * reached without meeting an enclosing focus target, whatever was gathered so far is returned.
     */
    public final FocusProperties collectFocusProperties() {
        final FocusPropertiesImpl properties = new FocusPropertiesImpl();
        Modifier.Node self = node;
        if (!self.isAttached) {
            throw new IllegalStateException("Check failed.".toString());
        }
        Modifier.Node current = self.parent;
        LayoutTreeNode layoutNode = Nodes.requireLayoutNode(this);
        NodeChain chain;
        while (layoutNode != null) {
            // When the head's aggregate bits share nothing with the mask, this layout node's chain
            // is not scanned at all.
            if ((layoutNode.nodeChain.head.aggregateChildKindSet & 0xc00) != 0) {
                while (current != null) {
                    int kindSet = current.kindSet;
                    if ((kindSet & 0xc00) != 0) {
                        // An enclosing focus target ends the walk; any other match must supply focus properties.
                        if ((kindSet & 0x400) != 0) {
                            return properties;
                        }
                        if (!(current instanceof FocusPropertiesNode)) {
                            throw new IllegalStateException("Check failed.".toString());
                        }
                        ((FocusPropertiesNode) current).applyFocusProperties(properties);
                    }
                    current = current.parent;
                }
            }
            layoutNode = layoutNode.parentNode();
            // Moving to a parent layout node restarts the scan at that chain's tail, so nodes are
            // visited from the one nearest this node outward.
            current = (layoutNode == null || (chain = layoutNode.nodeChain) == null) ? null : chain.tail;
        }
        return properties;
    }

    /**
     * Unlike collectFocusProperties, this walk does not stop at an enclosing focus target; it
     * passes over such nodes and keeps climbing to the root. As a result, each focus event node on
     * every level above this one is scheduled. It throws if the node is not attached.
     */
    public final void dispatchFocusEvents() {
        Modifier.Node self = node;
        if (!self.isAttached) {
            throw new IllegalStateException("Check failed.".toString());
        }
        Modifier.Node current = self.parent;
        LayoutTreeNode layoutNode = Nodes.requireLayoutNode(this);
        NodeChain chain;
        while (layoutNode != null) {
            if ((layoutNode.nodeChain.head.aggregateChildKindSet & 0x1400) != 0) {
                while (current != null) {
                    int kindSet = current.kindSet;
                    // Every ancestor in the mask that is not itself a focus target must be a focus event node.
                    if ((kindSet & 0x1400) != 0 && (kindSet & 0x400) == 0) {
                        if (!(current instanceof FocusEventNode)) {
                            throw new IllegalStateException("Check failed.".toString());
                        }
                        // The invalidation is only scheduled with the focus owner here, not run.
                        Nodes.requireOwner(this).getFocusOwner().scheduleInvalidation((FocusEventNode) current);
                    }
                    current = current.parent;
                }
            }
            layoutNode = layoutNode.parentNode();
            current = (layoutNode == null || (chain = layoutNode.nodeChain) == null) ? null : chain.tail;
        }
    }

    @Override
    public final void onDetach() {
        FocusState inactive = FocusState.Inactive;
        FocusState state = this.focusState;
        if (state == FocusState.Active || state == FocusState.Captured) {
            Nodes.requireOwner(this).getFocusOwner().clearFocus(true);
        } else if (state == FocusState.ActiveParent) {
            dispatchFocusEvents();
            this.focusState = inactive;
        } else if (state == inactive) {
            dispatchFocusEvents();
        }
    }

    /**
     * Only Active or Captured targets are checked. If the collected properties report that the
     * node cannot focus, focus is cleared through the owner; otherwise the method returns with
     * nothing changed. Wrapping the collection in observeReads is what makes
     * onObservedReadsChanged fire when a value read during it later changes.
     */
    public final void refreshFocusProperties() {
        FocusState state = this.focusState;
        if (state == FocusState.Active || state == FocusState.Captured) {
            ObjectRef<FocusProperties> propertiesRef = new ObjectRef<>();
            ObserverNodes.observeReads(this, new FocusPropertiesCollector(propertiesRef, this));
            Object properties = propertiesRef.element;
            if (properties == null) {
                NullChecks.throwUninitializedPropertyAccessException("focusProperties");
                throw null;
            }
            if (((FocusProperties) properties).getCanFocus()) {
                return;
            }
            Nodes.requireOwner(this).getFocusOwner().clearFocus(true);
        }
    }

    @Override
    public final Object getCurrent(final ModifierLocal local) {
        NullChecks.checkNotNullParameter(local, "<this>");
        Modifier.Node self = node;
        if (!self.isAttached) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!self.isAttached) {
            throw new IllegalStateException("Check failed.".toString());
        }
        Modifier.Node current = self.parent;
        LayoutTreeNode layoutNode = Nodes.requireLayoutNode(this);
        NodeChain chain;
        while (layoutNode != null) {
            if ((layoutNode.nodeChain.head.aggregateChildKindSet & 0x20) != 0) {
                while (current != null) {
                    if ((current.kindSet & 0x20) != 0 && current instanceof ModifierLocalNode) {
                        ModifierLocalNode provider = (ModifierLocalNode) current;
                        if (provider.getProvidedValues().contains(local)) {
                            return provider.getProvidedValues().get(local);
                        }
                    }
                    current = current.parent;
                }
            }
            layoutNode = layoutNode.parentNode();
            current = (layoutNode == null || (chain = layoutNode.nodeChain) == null) ? null : chain.tail;
        }
        // No ancestor provides the local, so fall back to its default.
        return local.defaultFactory.invoke();
    }

    @Override
    public final void onObservedReadsChanged() {
        FocusState previousState = this.focusState;
        refreshFocusProperties();
        if (!NullChecks.areEqual(previousState, this.focusState)) {
            FocusInvalidation.invalidateFocusTarget(this);
        }
    }
}
