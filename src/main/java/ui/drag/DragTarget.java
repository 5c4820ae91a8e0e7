/*
 * Declares no members; it types a ModifierNode as a target that DragHandler stores and dispatches
 * to.
 */
package ui.drag;

import node.ModifierNode;

public interface DragTarget extends ModifierNode {
}
