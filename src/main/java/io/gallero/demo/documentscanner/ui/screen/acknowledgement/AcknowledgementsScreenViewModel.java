package io.gallero.demo.documentscanner.ui.screen.acknowledgement;

import androidx.lifecycle.ViewModel;

import jvmsupport.NullChecks;

import routes.Destination;

import navigation.Router;

public final class AcknowledgementsScreenViewModel extends ViewModel {

    public final Router<Destination> router;

    public AcknowledgementsScreenViewModel(Router<Destination> router) {
        // The router is required and stays fixed for the life of this view model.
        NullChecks.checkNotNullParameter(router, "router");
        this.router = router;
    }
}
