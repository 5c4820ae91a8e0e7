/*
 * Routes drag-and-drop events from a node to the descendant drag target currently under the
 * pointer. primaryTarget holds that descendant and is refreshed on every dispatchDragLocation. It
 * is kept while PointClamper.contains accepts the position; otherwise the attached node's
 * descendants are searched. secondaryTarget receives enter and end calls opposite to primaryTarget
 * and takes location events when there is no primary. Every stored target is cast to DragHandler,
 * so only DragHandler instances may be assigned.
 */
package ui.drag;

import callbacks.DispatchLambda;

import app.dialog.KotlinIntrinsics;

import modifier.BaseNode;

import node.NodeTraversal;
import node.TraversableNode;

import positions.PointClamper;

import refs.CameraConfigBuilder;

public final class DragHandler extends BaseNode implements TraversableNode, DragTarget {
	public DragTarget secondaryTarget;
	public DragTarget primaryTarget;

	@Override
	public final Object getTraverseKey() {
		return DragTraverseKey.INSTANCE;
	}

	public final boolean dispatchDragEnter(DoubleHashing dragAndDropEvent) {
		// Enter goes to the primary target first and falls back to the secondary; with neither,
		// false is returned.
		DragTarget target = this.primaryTarget;
		if (target == null) {
			target = this.secondaryTarget;
			if (target == null) {
				return false;
			}
		}
		return ((DragHandler) target).dispatchDragEnter(dragAndDropEvent);
	}

	public final void dispatchDragExit(DoubleHashing dragAndDropEvent) {
		// Unlike enter, exit prefers secondaryTarget over primaryTarget.
		DragTarget target = this.secondaryTarget;
		if (target == null) {
			target = this.primaryTarget;
			if (target == null) {
				return;
			}
		}
		((DragHandler) target).dispatchDragExit(dragAndDropEvent);
	}

	public final void dispatchDragEnded(DoubleHashing dragAndDropEvent) {
		DragTarget target;
		target = this.secondaryTarget;
		if (target != null) {
			((DragHandler) target).dispatchDragEnded(dragAndDropEvent);
		}
		target = this.primaryTarget;
		if (target != null) {
			((DragHandler) target).dispatchDragEnded(dragAndDropEvent);
		}
		// Only primaryTarget is cleared, so secondaryTarget survives the end of a drag.
		this.primaryTarget = null;
	}

	public final void dispatchDragLocation(DoubleHashing dragAndDropEvent) {
		DragTarget currentTarget = this.primaryTarget;
		DragTarget nextTarget;
		if (currentTarget != null && PointClamper.contains(currentTarget, PointClamper.offset(dragAndDropEvent.dragEvent.getX(), dragAndDropEvent.dragEvent.getY()))) {
			nextTarget = currentTarget;
		} else {
			TraversableNode nextTarget1;
			// A detached node is not searched, so the target becomes null and the previous one is
			// ended.
			if (!this.node.isAttached) {
				nextTarget1 = null;
			} else {
				// Search the descendants for a target under the drag position
				CameraConfigBuilder resultHolder = new CameraConfigBuilder();
				NodeTraversal.traverseDescendants(this, new DispatchLambda(resultHolder, this, dragAndDropEvent, 17));
				nextTarget1 = (TraversableNode) resultHolder.value;
			}
			nextTarget = (DragTarget) nextTarget1;
		}
		// There are four transitions. Gaining a target enters it and ends the secondary, and
		// losing one enters the secondary and ends the old target. An unchanged target gets the
		// location, and a switch enters the new target before ending the old one.
		if (nextTarget != null && currentTarget == null) {
			PointClamper.dispatchEntered(nextTarget, dragAndDropEvent);
			if (this.secondaryTarget != null) {
				((DragHandler) this.secondaryTarget).dispatchDragEnded(dragAndDropEvent);
			}
		} else if (nextTarget == null && currentTarget != null) {
			if (this.secondaryTarget != null) {
				PointClamper.dispatchEntered(this.secondaryTarget, dragAndDropEvent);
			}
			((DragHandler) currentTarget).dispatchDragEnded(dragAndDropEvent);
		} else if (KotlinIntrinsics.areEqual(nextTarget, currentTarget)) {
			if (nextTarget != null) {
				((DragHandler) nextTarget).dispatchDragLocation(dragAndDropEvent);
			} else if (this.secondaryTarget != null) {
				((DragHandler) this.secondaryTarget).dispatchDragLocation(dragAndDropEvent);
			}
		} else {
			if (nextTarget != null) {
				PointClamper.dispatchEntered(nextTarget, dragAndDropEvent);
			}
			if (currentTarget != null) {
				((DragHandler) currentTarget).dispatchDragEnded(dragAndDropEvent);
			}
		}
		// The result is stored last, so the next location event compares against it.
		this.primaryTarget = nextTarget;
	}

	public final void dispatchDrop(DoubleHashing dragAndDropEvent) {
		DragTarget target = this.secondaryTarget;
		if (target == null) {
			target = this.primaryTarget;
			if (target == null) {
				return;
			}
		}
		((DragHandler) target).dispatchDrop(dragAndDropEvent);
	}

	@Override
	public final void clearTargets() {
		this.primaryTarget = this.secondaryTarget = null;
	}
}
