/*
 * Creates FeatureOnboardingRepositoryImpl instances around a UserPreferencesDataSource. The value
 * yielded by the field preferencesStorageProvider becomes the constructor parameter
 * preferencesStorage; get() does that fetch on each call, building a new repository object every
 * time.
 */
package nl.pellatix.edition.domain.data.onboarding.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.data.datasource.UserPreferencesDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureOnboardingRepositoryImpl_Factory implements Factory<FeatureOnboardingRepositoryImpl> {
  /**
   * Held unresolved so the data source is looked up only when a repository is built.
   */
  private final Provider<UserPreferencesDataSource> preferencesStorageProvider;

  public FeatureOnboardingRepositoryImpl_Factory(
      Provider<UserPreferencesDataSource> preferencesStorageProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public FeatureOnboardingRepositoryImpl get() {
    return newInstance(preferencesStorageProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider to Dagger's provider type before storing it.
   */
  public static FeatureOnboardingRepositoryImpl_Factory create(
      javax.inject.Provider<UserPreferencesDataSource> preferencesStorageProvider) {
    return new FeatureOnboardingRepositoryImpl_Factory(Providers.asDaggerProvider(preferencesStorageProvider));
  }

  public static FeatureOnboardingRepositoryImpl_Factory create(
      Provider<UserPreferencesDataSource> preferencesStorageProvider) {
    return new FeatureOnboardingRepositoryImpl_Factory(preferencesStorageProvider);
  }

  /**
   * Constructs the repository directly from a data source the caller supplies.
   */
  public static FeatureOnboardingRepositoryImpl newInstance(
      UserPreferencesDataSource preferencesStorage) {
    return new FeatureOnboardingRepositoryImpl(preferencesStorage);
  }
}
