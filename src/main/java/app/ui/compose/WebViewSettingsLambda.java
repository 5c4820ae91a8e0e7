/*
 * One-argument callback that takes a WebView, requires it to be non-null and turns on JavaScript
 * in its settings, then returns Unit. INSTANCE is a shared instance, since the lambda captures no
 * state.
 */
package app.ui.compose;

import android.webkit.WebView;

import kotlin.Unit;
import app.dialog.KotlinIntrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WebViewSettingsLambda extends Lambda implements Function1 {
    public static final WebViewSettingsLambda INSTANCE = new WebViewSettingsLambda(1);

    public WebViewSettingsLambda(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        WebView webView = (WebView) obj;
        // A null argument fails here, before the settings are touched.
        KotlinIntrinsics.checkParameter("webView", webView);
        webView.getSettings().setJavaScriptEnabled(true);
        return Unit.INSTANCE;
    }
}
