/*
 * Supplies an AuthenticationRepository backed by SharedPreferences through
 * RepositoryModule.INSTANCE.provideAuthenticationRepository. The get() method fetches the
 * preferences and calls the static method.
 */
package nl.pellatix.edition.injection;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.util.httpnetwork.repository.AuthenticationRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideAuthenticationRepositoryFactory implements Factory<AuthenticationRepository> {
  private final Provider<SharedPreferences> preferencesProvider;

  public RepositoryModule_ProvideAuthenticationRepositoryFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static AuthenticationRepository provideAuthenticationRepository(SharedPreferences preferences) {
    // Throws a NullPointerException if the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAuthenticationRepository(preferences));
  }

  @Override
  public AuthenticationRepository get() {
    // Delegates on every call and caches nothing here.
    return provideAuthenticationRepository(preferencesProvider.get());
  }
}
