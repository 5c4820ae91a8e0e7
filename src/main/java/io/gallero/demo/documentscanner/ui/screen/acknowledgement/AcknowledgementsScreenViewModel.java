/*
 * Holds a non-null EventChannel given at construction and adds no behaviour to ViewModel.
 */
package io.gallero.demo.documentscanner.ui.screen.acknowledgement;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.events.EventChannel;

public final class AcknowledgementsScreenViewModel extends ViewModel {

    public final EventChannel router;

    public AcknowledgementsScreenViewModel(EventChannel router) {
        Intrinsics.checkNotNullParameter(router, "router");
        this.router = router;
    }
}
