/*
 * Holds a view and its WidgetSettings together; both are fixed at construction and never
 * reassigned.
 */
package app.widget;

import androidx.appcompat.widget.u_2;

import f6.WidgetSettings;

public final class WidgetBinding {
    public final u_2 view;
    public final WidgetSettings settings;

    public WidgetBinding(u_2 view, WidgetSettings settings) {
        this.view = view;
        this.settings = settings;
    }
}
