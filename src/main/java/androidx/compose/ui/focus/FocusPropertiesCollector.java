/*
 * A zero-argument callback that, when run, stores the node's freshly collected focus properties in
 * the shared reference and returns Unit; refreshFocusProperties passes it to observeReads so that
 * the reads made during collection are tracked.
 */
package androidx.compose.ui.focus;

import fc.NoArgFunction;

import gc.LambdaBase;
import gc.ObjectRef;

import ub.UnitValue;

public final class FocusPropertiesCollector extends LambdaBase implements NoArgFunction {
    public final ObjectRef<FocusProperties> $focusPropertiesRef;
    public final FocusTargetModifierNode $node;

    public FocusPropertiesCollector(ObjectRef<FocusProperties> focusPropertiesRef, FocusTargetModifierNode node) {
        super(0);
        this.$focusPropertiesRef = focusPropertiesRef;
        this.$node = node;
    }

    @Override
    public final Object invoke() {
        this.$focusPropertiesRef.element = this.$node.collectFocusProperties();
        return UnitValue.INSTANCE;
    }
}
