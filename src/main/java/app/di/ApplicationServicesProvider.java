/*
 * Hands out application-level objects from one ApplicationHolder, with the $kind number fixed at
 * construction choosing what comes back. Kinds 0 and 2 give the held Application, 1 its
 * AssetManager, and any other number the default SharedPreferences. GalleroServiceModule wraps
 * each kind in DoubleCheck, so each object is fetched once.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import app.dialog.KotlinIntrinsics;

import javax.inject.Provider;

public final class ApplicationServicesProvider implements Provider {
  public final int $kind;
  public final ApplicationHolder module;

  public ApplicationServicesProvider(ApplicationHolder applicationHolder, int i) {
    this.$kind = i;
    this.module = applicationHolder;
  }

  @Override
  public final Object get() {
    int i = this.$kind;
    ApplicationHolder applicationHolder = this.module;
    switch (i) {
      case 0:
        Application application = applicationHolder.application;
        // Throws at once if the holder has no Application, so null never reaches a later
        // constructor.
        KotlinIntrinsics.checkNotNull(application);
        return application;
      case 1:
        AssetManager assets = applicationHolder.application.getAssets();
        KotlinIntrinsics.checkNotNullExpressionValue("getAssets(...)", assets);
        return assets;
      case 2:
        Application application2 = applicationHolder.application;
        KotlinIntrinsics.checkNotNull(application2);
        return application2;
      default:
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationHolder.application);
        KotlinIntrinsics.checkNotNullExpressionValue("getDefaultSharedPreferences(...)", defaultSharedPreferences);
        return defaultSharedPreferences;
    }
  }
}
