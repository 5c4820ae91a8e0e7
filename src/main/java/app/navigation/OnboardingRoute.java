package app.navigation;

import android.net.Uri;

import app.camera.tasks.FormatUtils;

public final class OnboardingRoute extends Route {

    public OnboardingRoute(boolean isReopen) {
        super("onboarding/{isReopen}", null);
    }

    @Override
    public String toString() {
        // The encoded segment is always the text true.
        String encoded = Uri.encode(String.valueOf(true));
        return FormatUtils.format("onboarding/", encoded);
    }
}
