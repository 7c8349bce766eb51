/*
 * Adapts the repository provider method of SettingsModule into a Dagger factory for
 * SettingsMenuRepository. It stores the module and a ServiceMenuDataSource provider. get resolves
 * the data source and passes it, together with the module, to a static helper that calls the
 * module method and checks the result for null. The repository is typed by its interface, so the
 * concrete class is decided inside the module.
 */
package nl.pellatix.edition.domain.data.settings.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.data.settings.data.ServiceMenuDataSource;
import nl.pellatix.edition.domain.data.settings.domain.SettingsMenuRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsModule_ProvideServiceMenuRepository$domain_data_settings_volkskrantReleaseFactory implements Factory<SettingsMenuRepository> {
  private final SettingsModule module;

  private final Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider;

  public SettingsModule_ProvideServiceMenuRepository$domain_data_settings_volkskrantReleaseFactory(
      SettingsModule module,
      Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider) {
    this.module = module;
    this.serviceMenuDataSourceProvider = serviceMenuDataSourceProvider;
  }

  @Override
  public SettingsMenuRepository get() {
    // The data source is looked up again on each call, and this factory caches no result.
    return provideServiceMenuRepository$domain_data_settings_volkskrantRelease(module, serviceMenuDataSourceProvider.get());
  }

  public static SettingsModule_ProvideServiceMenuRepository$domain_data_settings_volkskrantReleaseFactory create(
      SettingsModule module,
      javax.inject.Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider) {
    // Converts the javax.inject.Provider to Dagger's provider type, while the module reference
    // passes through unchanged.
    return new SettingsModule_ProvideServiceMenuRepository$domain_data_settings_volkskrantReleaseFactory(module, Providers.asDaggerProvider(serviceMenuDataSourceProvider));
  }

  public static SettingsModule_ProvideServiceMenuRepository$domain_data_settings_volkskrantReleaseFactory create(
      SettingsModule module, Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider) {
    return new SettingsModule_ProvideServiceMenuRepository$domain_data_settings_volkskrantReleaseFactory(module, serviceMenuDataSourceProvider);
  }

  public static SettingsMenuRepository provideServiceMenuRepository$domain_data_settings_volkskrantRelease(
      SettingsModule instance, ServiceMenuDataSource serviceMenuDataSource) {
    // A null return from the module method makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceMenuRepository$domain_data_settings_volkskrantRelease(serviceMenuDataSource));
  }
}
