package app.navigation;

import android.net.Uri;

import app.camera.tasks.FormatUtils;

public final class OnboardingRoute extends Route {

    private final boolean isReopen;

    public OnboardingRoute(boolean isReopen) {
        super("onboarding/{isReopen}", null);
        this.isReopen = isReopen;
    }

    @Override
    public String toString() {
        // The encoded segment is the text of the reopen flag.
        String encoded = Uri.encode(String.valueOf(isReopen));
        return FormatUtils.format("onboarding/", encoded);
    }
}
