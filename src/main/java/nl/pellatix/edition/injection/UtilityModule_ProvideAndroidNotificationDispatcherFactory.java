/*
 * Builds an AndroidNotificationDispatcher from a Context, a MobileEditionPublishRepository, an
 * AppFeature and a NotificationTrackerHelper, and checks the result for null.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.common.AppFeature;
import nl.pellatix.edition.domain.push.AndroidNotificationDispatcher;
import nl.pellatix.edition.domain.push.NotificationTrackerHelper;
import nl.pellatix.edition.repositories.eom.MobileEditionPublishRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilityModule_ProvideAndroidNotificationDispatcherFactory implements Factory<AndroidNotificationDispatcher> {
  /**
   * The class carries the UtilityModule prefix, but the call goes to
   * AndroidNotificationDispatcherModule.INSTANCE, so changes to how the dispatcher is built belong
   * in that module. The four arguments are passed in declaration order, and a null result throws
   * NullPointerException.
   */
  public static AndroidNotificationDispatcher provideAndroidNotificationDispatcher(Context context,
      MobileEditionPublishRepository editionPublishRepository, AppFeature appFeature,
      NotificationTrackerHelper notificationTrackerHelper) {
    return Preconditions.checkNotNullFromProvides(AndroidNotificationDispatcherModule.INSTANCE.provideAndroidNotificationDispatcher(context, editionPublishRepository, appFeature, notificationTrackerHelper));
  }
}
