/*
 * Empty final subclass of android.view.HardwareCanvas that adds no members.
 */
package ui.canvas;

import android.view.HardwareCanvas;

public final class HardwareCanvasStub extends HardwareCanvas {
}
