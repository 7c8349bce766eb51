/*
 * Fills the two fields a MessagingService depends on: a notification dispatcher and a push-token
 * repository. Each static setter writes one field directly. injectMembers runs them in order, the
 * notification dispatcher first.
 */
package nl.pellatix.edition.ui.push;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import nl.pellatix.edition.domain.push.AndroidNotificationDispatcher;
import nl.pellatix.edition.push.repository.token.PushTokenRepository;

@QualifierMetadata
@DaggerGenerated
public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  @Override
  public void injectMembers(MessagingService instance) {
    injectNotificationDispatcher(instance, (AndroidNotificationDispatcher) (Object) null);
    injectPushTokenRepository(instance, (PushTokenRepository) (Object) null);
  }

  /**
   * The field is named notificationDispatcher but typed AndroidNotificationDispatcher. The
   * annotation string must match that field name, and the field must be non-private for this
   * assignment to compile.
   */
  @InjectedFieldSignature("nl.pellatix.edition.ui.push.MessagingService.notificationDispatcher")
  public static void injectNotificationDispatcher(MessagingService instance,
      AndroidNotificationDispatcher notificationDispatcher) {
    instance.notificationDispatcher = notificationDispatcher;
  }

  /**
   * Takes the same PushTokenRepository type that LauncherActivity's injector sets on a field of
   * the same name. This setter writes only this service's field.
   */
  @InjectedFieldSignature("nl.pellatix.edition.ui.push.MessagingService.pushTokenRepository")
  public static void injectPushTokenRepository(MessagingService instance,
      PushTokenRepository pushTokenRepository) {
    instance.pushTokenRepository = pushTokenRepository;
  }
}
