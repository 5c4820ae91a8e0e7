/*
 * Supplies one of five objects from a single injected provider, chosen by caseIndex: a
 * ContextHolder wrapping a Context, the BitmapBinarizer passed through unchanged, a
 * PreferencesSource over SharedPreferences, a DocumentScanner picked by licensed feature, or the
 * SapManager from BitmapUtils2. Each case casts the one provider's result to a different type. The
 * provider must therefore match the index, or get() throws ClassCastException.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import binarizer.BitmapBinarizer;
import app.context.ContextHolder;
import license.Feature;
import util.BitmapUtils2;
import javax.inject.Provider;
import io.gallero.sap.SapManager;
import io.gallero.sdk.document.DefaultDocumentScanner;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.document.StubDocumentScanner;
import prefs.PreferencesSource;
import app.dialog.KotlinIntrinsics;
import util.ScannerUsage;

public final class MiscServiceProvider implements Provider {
    public final ScannerConfigHolder module;
    public final Provider provider;
    // Selects which binding get() supplies
    public final int caseIndex;

    public MiscServiceProvider(ScannerConfigHolder scannerConfigHolder, Provider provider, int i) {
        this.caseIndex = i;
        this.module = scannerConfigHolder;
        this.provider = provider;
    }

    /**
     * Asks sapManager whether Feature.EdgeDetection is available. If it is, usage is logged before
     * a DefaultDocumentScanner is built on the shared default configuration. Otherwise the
     * returned StubDocumentScanner keeps the SapManager.
     */
    public static DocumentScanner createDocumentScanner(ScannerConfigHolder scannerConfigHolder, SapManager sapManager) {
        scannerConfigHolder.getClass();
        KotlinIntrinsics.checkParameterIsNotNull("sapManager", sapManager);
        DocumentScanner documentScanner;
        // Without the edge detection feature only a stub scanner is available
        if (sapManager.isFeatureAvailable(Feature.EdgeDetection)) {
            ScannerUsage.logScannerUsage(ScanKind.DOCUMENT_SCANNER);
            documentScanner = new DefaultDocumentScanner(ScannerConfigHolder.defaultConfiguration);
        } else {
            documentScanner = new StubDocumentScanner(sapManager);
        }
        return documentScanner;
    }

    @Override
    public final Object get() {
        int i = this.caseIndex;
        ScannerConfigHolder scannerConfigHolder = this.module;
        Provider lazyProvider = this.provider;
        switch (i) {
            case 0:
                Context context = (Context) lazyProvider.get();
                scannerConfigHolder.getClass();
                KotlinIntrinsics.checkParameterIsNotNull("context", context);
                return new ContextHolder(context);
            case 1:
                BitmapBinarizer bitmapBinarizer = (BitmapBinarizer) lazyProvider.get();
                scannerConfigHolder.getClass();
                KotlinIntrinsics.checkParameterIsNotNull("bitmapBinarizer", bitmapBinarizer);
                return bitmapBinarizer;
            case 2:
                SharedPreferences sharedPreferences = (SharedPreferences) lazyProvider.get();
                scannerConfigHolder.getClass();
                KotlinIntrinsics.checkParameterIsNotNull("preferences", sharedPreferences);
                return new PreferencesSource(sharedPreferences);
            case 3:
                // Case 3 expects the provider to yield a SapManager, such as the one the default
                // case of this class returns.
                return createDocumentScanner(scannerConfigHolder, (SapManager) lazyProvider.get());
            default:
                // The default case still requires the provider to yield an Application and passes
                // it through the check before returning BitmapUtils2.getSapManager().
                Application application = (Application) lazyProvider.get();
                scannerConfigHolder.getClass();
                KotlinIntrinsics.checkParameterIsNotNull("application", application);
                return BitmapUtils2.getSapManager();
        }
    }
}
