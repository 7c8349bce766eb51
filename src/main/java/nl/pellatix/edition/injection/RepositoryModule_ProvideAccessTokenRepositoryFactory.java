/*
 * Creates a SelectivesAccessTokenRepository from SharedPreferences by calling
 * RepositoryModule.INSTANCE.provideAccessTokenRepository. The get() method fetches the preferences
 * from its provider and forwards them through the static method.
 */
package nl.pellatix.edition.injection;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideAccessTokenRepositoryFactory implements Factory<SelectivesAccessTokenRepository> {
  /**
   * The SharedPreferences are obtained only when get() runs, not when the factory is built.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public RepositoryModule_ProvideAccessTokenRepositoryFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static SelectivesAccessTokenRepository provideAccessTokenRepository(
      SharedPreferences preferences) {
    // A null repository from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAccessTokenRepository(preferences));
  }

  @Override
  public SelectivesAccessTokenRepository get() {
    // The repository is not cached, so each call delegates to the module again.
    return provideAccessTokenRepository(preferencesProvider.get());
  }
}
