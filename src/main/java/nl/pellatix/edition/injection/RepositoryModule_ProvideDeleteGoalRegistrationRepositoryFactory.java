/*
 * Builds a DeleteGoalRegistrationRepository from a DeleteGoalAlertRegistrationApi and a
 * PushTokenRepository by calling
 * RepositoryModule.INSTANCE.provideDeleteGoalRegistrationRepository. The get() method resolves the
 * API first and the token repository second, then passes both through the static method. That
 * method rejects a null return.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.push.repository.DeleteGoalRegistrationRepository;
import nl.pellatix.edition.push.repository.token.PushTokenRepository;
import nl.pellatix.remote.api.DeleteGoalAlertRegistrationApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideDeleteGoalRegistrationRepositoryFactory implements Factory<DeleteGoalRegistrationRepository> {
  private final Provider<DeleteGoalAlertRegistrationApi> apiProvider;

  /**
   * Supplies the PushTokenRepository, which is passed as the second argument after the API.
   */
  private final Provider<PushTokenRepository> repositoryProvider;

  public RepositoryModule_ProvideDeleteGoalRegistrationRepositoryFactory(Provider<DeleteGoalAlertRegistrationApi> apiProvider,
      Provider<PushTokenRepository> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static DeleteGoalRegistrationRepository provideDeleteGoalRegistrationRepository(
      DeleteGoalAlertRegistrationApi api, PushTokenRepository repository) {
    // Argument order follows the module signature, with the API first and the token repository
    // second; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDeleteGoalRegistrationRepository(api, repository));
  }

  @Override
  public DeleteGoalRegistrationRepository get() {
    // Both providers are asked on each call, left to right, and the resulting repository is not
    // stored.
    return provideDeleteGoalRegistrationRepository(apiProvider.get(), repositoryProvider.get());
  }
}
