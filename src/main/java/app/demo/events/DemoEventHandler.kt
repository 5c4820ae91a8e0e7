package app.demo.events

import app.navigation.ChromeTabRoute
import app.navigation.ExternalLinkRoute
import app.navigation.OnboardingRoute
import app.navigation.StaticRoute

/**
 * Handles UI events in the Demo feature.
 */
internal class DemoEventHandler(
    // The owning ViewModel
    private val viewModel: DemoViewModel
) {

    /**
     * Every branch except Torch only emits a route for the screen to act on. Torch drives the
     * camera controller directly and emits nothing.
     */
    suspend fun handle(event: DemoEvent) {
        when (event) {
            DemoEvent.Back -> {
                // Navigate back to the previous screen
                viewModel.events.emit(StaticRoute.Back)
            }

            // Vendor links share the same utm_source, utm_medium and utm_campaign values. Only
            // utm_content tells them apart, and WebSdk carries none.
            DemoEvent.GetStarted -> {
                // Open the main SDK sign-up / get started link
                viewModel.events.emit(ExternalLinkRoute("https://vendor.example/get-started/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app&utm_content=try_the_sdk"))
            }

            DemoEvent.BarcodeApp -> {
                // Open Play Store page of Barcode Scanner Demo app
                viewModel.events.emit(ExternalLinkRoute("https://play.google.com/store/apps/details?id=com.example.demo.barcodescanner"))
            }

            DemoEvent.DataScannerApp -> {
                // Open Play Store page of Data Scanner Demo app
                viewModel.events.emit(ExternalLinkRoute("https://play.google.com/store/apps/details?id=com.example.demo.datascanner"))
            }

            DemoEvent.LearnMore -> {
                // Navigate to Learn More screen
                viewModel.events.emit(StaticRoute.LearnMore)
            }

            DemoEvent.Imprint -> {
                // Open Imprint page in a Chrome Custom Tab
                viewModel.events.emit(ChromeTabRoute("https://vendor.example/imprint/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app&utm_content=imprint"))
            }

            DemoEvent.Acknowledgements -> {
                // Navigate to Acknowledgements screen
                viewModel.events.emit(StaticRoute.Acknowledgements)
            }

            // Everything after "#" is a URL fragment, so it is not part of the utm_content value
            // sent to the server.
            DemoEvent.PrivacyPolicy -> {
                // Open Privacy Policy in a Chrome Custom Tab
                viewModel.events.emit(ChromeTabRoute("https://vendor.example/privacy/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app&utm_content=privacy_policy/#demo-apps"))
            }

            DemoEvent.Onboarding -> {
                // Navigate to onboarding with the associated view
                viewModel.events.emit(OnboardingRoute(withAssociatedView = true))
            }

            // Nothing here writes torch state, so two taps before it updates both request the same
            // value. For example, false requests true twice.
            DemoEvent.Torch -> {
                // Toggle the torch state
                val enabled = !viewModel.torch.state.value

                // Enable/disable torch on the camera controller
                viewModel.cameraController.setTorchEnabled(enabled)
            }

            DemoEvent.WebSdk -> {
                // Open the web SDK page in the external browser
                viewModel.events.emit(ExternalLinkRoute("https://websdk-document.vendor.example/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app"))
            }
        }
    }
}
