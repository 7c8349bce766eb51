/*
 * Supplies an UpdatePushTokenRepository that RepositoryModule builds from an UpdatePushTokenApi,
 * and fails fast when the module returns null.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.push.repository.token.UpdatePushTokenRepository;
import nl.pellatix.remote.api.UpdatePushTokenApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideUpdatePushTokenRepositoryFactory implements Factory<UpdatePushTokenRepository> {
  /**
   * The api argument is passed through unchanged. Every invocation makes a fresh module call, and
   * a null result raises NullPointerException instead of reaching the caller.
   */
  public static UpdatePushTokenRepository provideUpdatePushTokenRepository(
      UpdatePushTokenApi updatePushTokenApi) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUpdatePushTokenRepository(updatePushTokenApi));
  }
}
