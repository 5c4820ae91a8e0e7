/*
 * Opens a URI in a browser that supports Custom Tabs when one is installed, and otherwise with a
 * plain browsable VIEW intent. The chosen package is cached in browserPackage, so later calls skip
 * the PackageManager queries. The tab intent carries a title-visibility flag, an opaque toolbar
 * colour from toolbarColor, a null session binder, instant-app and share-state extras and, where
 * supported, an Accept-Language header.
 */
package app.ui.compose;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.dialog.KotlinIntrinsics;
import androidx.compose.ui.platform.UriHandler;

public final class CustomTabsLauncher implements UriHandler {
    /**
     * Stays null until a Custom Tabs package is found; a null result is not remembered, so the
     * lookup runs again on the next call.
     */
    public String browserPackage;
    public final Context context;
    public final long toolbarColor;

    public CustomTabsLauncher(Context context, long toolbarColor) {
        KotlinIntrinsics.checkParameterNotNull("context", context);
        this.context = context;
        this.toolbarColor = toolbarColor;
    }

    @Override
    public final void openUri(String str) {
        KotlinIntrinsics.checkParameterNotNull("uri", str);
        String packageName = this.browserPackage;
        Context context = this.context;
        if (packageName == null) {
            PackageManager packageManager = context.getPackageManager();
            // This web VIEW intent is only used to ask which activities handle web links; its data
            // is never opened.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://web.example"));
            // packageName is null here when no default activity resolves for web links; the checks
            // below handle that case.
            ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
            packageName = resolveActivity != null ? resolveActivity.activityInfo.packageName : null;
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            KotlinIntrinsics.checkExpressionNotNull("queryIntentActivities(...)", queryIntentActivities);
            ArrayList arrayList = new ArrayList();
            // Collects, in query order, each web handler whose package also answers the Custom
            // Tabs service action; arrayList.get(0) below relies on this order.
            for (ResolveInfo resolveInfo : queryIntentActivities) {
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                serviceIntent.setPackage(resolveInfo.activityInfo.packageName);
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    String providerPackage = resolveInfo.activityInfo.packageName;
                    KotlinIntrinsics.checkExpressionNotNull("packageName", providerPackage);
                    arrayList.add(providerPackage);
                }
            }
            // The default browser is kept only if it supports Custom Tabs and no specialized
            // handler exists; otherwise the first Custom Tabs provider is used.
            chooseBrowser: {
                if (arrayList.isEmpty()) {
                    packageName = null;
                } else {
                    checkDefault: {
                        if (!TextUtils.isEmpty(packageName)) {
                            // Any RuntimeException from this query is ignored, and the default is
                            // then judged only by whether it is in the provider list.
                            try {
                                List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 64);
                                KotlinIntrinsics.checkExpressionNotNull("queryIntentActivities(...)", handlers);
                                if (handlers.size() != 0) {
                                    for (ResolveInfo handler : handlers) {
                                        IntentFilter filter = handler.filter;
                                        // A handler counts as specialized only when its filter
                                        // exists with at least one data authority and one data
                                        // path and activityInfo is non-null; the first such
                                        // handler sends control to picking the first provider.
                                        if (filter == null || filter.countDataAuthorities() == 0
                                                || filter.countDataPaths() == 0 || handler.activityInfo == null) {
                                            continue;
                                        }
                                        break checkDefault;
                                    }
                                }
                            } catch (RuntimeException unused) {
                            }
                            if (arrayList.contains(packageName)) {
                                break chooseBrowser;
                            }
                        }
                    }
                    packageName = (String) arrayList.get(0);
                }
            }
            this.browserPackage = packageName;
        }
        // Without a Custom Tabs provider the URI opens through a plain browsable VIEW intent with
        // the flags set below.
        if (packageName == null) {
            KotlinIntrinsics.checkParameterNotNull("context", context);
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            browserIntent.addCategory("android.intent.category.BROWSABLE");
            browserIntent.setFlags(268435456);
            context.startActivity(browserIntent);
            return;
        }
        Intent tabsIntent = new Intent("android.intent.action.VIEW");
        tabsIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // The theme colour is sRGB, whose ARGB sits in the packed value's high 32 bits. Alpha is
        // forced to 0xff, so the toolbar color is always opaque.
        int toolbarArgb = (int) (this.toolbarColor >>> 32) | 0xff000000;
        Bundle bundle = new Bundle();
        // For example, a packed colour whose high 32 bits are 0x80112233 yields 0xff112233 here.
        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarArgb);
        // A fresh intent has no session extra yet, so this adds the session key holding a null
        // binder.
        if (!tabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionBundle = new Bundle();
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
            tabsIntent.putExtras(sessionBundle);
        }
        tabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        tabsIntent.putExtras(new Bundle());
        tabsIntent.putExtras(bundle);
        tabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        int sdkInt = Build.VERSION.SDK_INT;
        // Accept-Language is added only on API 24 and later, and only when the headers bundle has
        // no such key already.
        if (sdkInt >= 24) {
            String languages = LocaleList.getAdjustedDefault().toLanguageTags();
            if (!TextUtils.isEmpty(languages)) {
                Bundle extra = tabsIntent.hasExtra("com.android.browser.headers") ? tabsIntent.getBundleExtra("com.android.browser.headers") : new Bundle();
                if (!extra.containsKey("Accept-Language")) {
                    extra.putString("Accept-Language", languages);
                    tabsIntent.putExtra("com.android.browser.headers", extra);
                }
            }
        }
        ActivityOptions options;
        // On API 34 and later the launch options disable sharing the caller's identity; on older
        // versions no options bundle is passed.
        if (sdkInt >= 34) {
            options = ActivityOptions.makeBasic();
            options.setShareIdentityEnabled(false);
        } else {
            options = null;
        }
        Bundle startOptions = options != null ? options.toBundle() : null;
        // Setting the package pins the tab to the chosen browser instead of letting the system
        // pick a handler.
        tabsIntent.setPackage(packageName);
        tabsIntent.setData(Uri.parse(str));
        context.startActivity(tabsIntent, startOptions);
    }
}
