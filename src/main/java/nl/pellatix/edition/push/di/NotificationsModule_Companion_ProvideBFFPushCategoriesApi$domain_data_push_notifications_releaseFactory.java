/*
 * Supplies the remote push notification API by passing the Moshi-based Retrofit builder and the
 * base URL straight to the notifications module's companion, and rejects a null result.
 */
package nl.pellatix.edition.push.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.push.remote.BffPushNotificationApi;
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder;

import okhttp3.HttpUrl;

public abstract class NotificationsModule_Companion_ProvideBFFPushCategoriesApi$domain_data_push_notifications_releaseFactory implements Factory<BffPushNotificationApi> {
  public static BffPushNotificationApi provideBFFPushCategoriesApi$domain_data_push_notifications_release(
      LegacyMoshiRetrofitBuilder moshiRetrofitBuilder, HttpUrl baseUrlV2) {
    // checkNotNullFromProvides returns the companion's value unchanged or throws
    // NullPointerException when it is null, so callers never receive a null API.
    return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.provideBFFPushCategoriesApi$domain_data_push_notifications_release(moshiRetrofitBuilder, baseUrlV2));
  }
}
