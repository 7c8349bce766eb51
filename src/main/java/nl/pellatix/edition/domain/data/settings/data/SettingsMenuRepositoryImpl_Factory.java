/*
 * Supplies SettingsMenuRepositoryImpl objects to Dagger from a single ServiceMenuDataSource
 * provider. create builds the factory, and get resolves the provider and passes the result to
 * newInstance, which calls the constructor, so each get returns a new repository.
 */
package nl.pellatix.edition.domain.data.settings.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsMenuRepositoryImpl_Factory implements Factory<SettingsMenuRepositoryImpl> {
  private final Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider;

  public SettingsMenuRepositoryImpl_Factory(
      Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider) {
    this.serviceMenuDataSourceProvider = serviceMenuDataSourceProvider;
  }

  @Override
  public SettingsMenuRepositoryImpl get() {
    // The data source is fetched from its provider on every call, so whether repositories share
    // one depends on how that provider is scoped.
    return newInstance(serviceMenuDataSourceProvider.get());
  }

  public static SettingsMenuRepositoryImpl_Factory create(
      javax.inject.Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider) {
    // Adapts a javax.inject.Provider to the Dagger provider type before storing it.
    return new SettingsMenuRepositoryImpl_Factory(Providers.asDaggerProvider(serviceMenuDataSourceProvider));
  }

  public static SettingsMenuRepositoryImpl_Factory create(
      Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider) {
    return new SettingsMenuRepositoryImpl_Factory(serviceMenuDataSourceProvider);
  }

  public static SettingsMenuRepositoryImpl newInstance(
      ServiceMenuDataSource serviceMenuDataSource) {
    return new SettingsMenuRepositoryImpl(serviceMenuDataSource);
  }
}
