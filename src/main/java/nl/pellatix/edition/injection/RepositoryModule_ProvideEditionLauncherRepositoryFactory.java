/*
 * Creates an EditionLauncherRepository from a PushTokenRepository by calling
 * RepositoryModule.INSTANCE.provideEditionLauncherRepository. The get() method resolves the token
 * repository and forwards it through the static method with its null check.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.push.repository.token.PushTokenRepository;
import nl.pellatix.edition.repositories.EditionLauncherRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideEditionLauncherRepositoryFactory implements Factory<EditionLauncherRepository> {
  /**
   * Supplies the PushTokenRepository, which is obtained only when get() runs.
   */
  private final Provider<PushTokenRepository> repositoryProvider;

  public RepositoryModule_ProvideEditionLauncherRepositoryFactory(Provider<PushTokenRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static EditionLauncherRepository provideEditionLauncherRepository(
      PushTokenRepository repository) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideEditionLauncherRepository(repository));
  }

  @Override
  public EditionLauncherRepository get() {
    // Each call asks the provider and the module again; no result is kept here.
    return provideEditionLauncherRepository(repositoryProvider.get());
  }
}
