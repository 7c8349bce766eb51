/*
 * Fills the two repository fields a LauncherActivity depends on. Each static setter writes one
 * field directly on the instance. injectMembers calls them in a fixed order: first the
 * access-token repository, then the push-token repository.
 */
package nl.pellatix.edition.ui.launcher;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import nl.pellatix.edition.push.repository.token.PushTokenRepository;
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository;

@QualifierMetadata
@DaggerGenerated
public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  @Override
  public void injectMembers(LauncherActivity instance) {
    injectSelectivesAccessTokenRepository(instance, (SelectivesAccessTokenRepository) (Object) null);
    injectPushTokenRepository(instance, (PushTokenRepository) (Object) null);
  }

  /**
   * Writes selectivesAccessTokenRepository directly. That compiles only while the field stays
   * non-private and LauncherActivity stays in this package.
   */
  @InjectedFieldSignature("nl.pellatix.edition.ui.launcher.LauncherActivity.selectivesAccessTokenRepository")
  public static void injectSelectivesAccessTokenRepository(LauncherActivity instance,
      SelectivesAccessTokenRepository selectivesAccessTokenRepository) {
    instance.selectivesAccessTokenRepository = selectivesAccessTokenRepository;
  }

  /**
   * Writes pushTokenRepository on its own. MessagingService's injector takes the same
   * PushTokenRepository type into a field of the same name.
   */
  @InjectedFieldSignature("nl.pellatix.edition.ui.launcher.LauncherActivity.pushTokenRepository")
  public static void injectPushTokenRepository(LauncherActivity instance,
      PushTokenRepository pushTokenRepository) {
    instance.pushTokenRepository = pushTokenRepository;
  }
}
