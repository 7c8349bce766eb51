/*
 * Exposes a SettingsModule provider method as a Dagger factory for ServiceMenuDataSource. The
 * factory keeps the module instance plus providers for the display version, the resource provider
 * and the app set id use case. Each get resolves those three and delegates to the module's method
 * through a static helper. That helper rejects a null return, so this binding never yields null.
 * Unlike the Impl factory, it takes no resource id provider.
 */
package nl.pellatix.edition.domain.data.settings.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.common.resource.AndroidResourceProvider;
import nl.pellatix.edition.domain.data.app.info.usecase.GetAppSetIdUseCase;
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsModule_ProvideServiceMenuDataSource$domain_data_settings_volkskrantReleaseFactory implements Factory<ServiceMenuDataSource> {
  /**
   * Module instance whose provider method does the construction; the same instance serves every
   * get call.
   */
  private final SettingsModule module;

  private final Provider<String> appDisplayVersionProvider;

  private final Provider<AndroidResourceProvider> resourceProvider;

  private final Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider;

  public SettingsModule_ProvideServiceMenuDataSource$domain_data_settings_volkskrantReleaseFactory(
      SettingsModule module, Provider<String> appDisplayVersionProvider,
      Provider<AndroidResourceProvider> resourceProvider,
      Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider) {
    this.module = module;
    this.appDisplayVersionProvider = appDisplayVersionProvider;
    this.resourceProvider = resourceProvider;
    this.getAppSetIdUseCaseProvider = getAppSetIdUseCaseProvider;
  }

  @Override
  public ServiceMenuDataSource get() {
    // Arguments follow the module method's order, which is display version, resource provider,
    // then app set id use case, and not the order of the Impl constructor.
    return provideServiceMenuDataSource$domain_data_settings_volkskrantRelease(module, appDisplayVersionProvider.get(), resourceProvider.get(), getAppSetIdUseCaseProvider.get());
  }

  public static SettingsModule_ProvideServiceMenuDataSource$domain_data_settings_volkskrantReleaseFactory create(
      SettingsModule module, javax.inject.Provider<String> appDisplayVersionProvider,
      javax.inject.Provider<AndroidResourceProvider> resourceProvider,
      javax.inject.Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider) {
    // Wraps each javax.inject.Provider as a Dagger provider, while the module is stored as given.
    return new SettingsModule_ProvideServiceMenuDataSource$domain_data_settings_volkskrantReleaseFactory(module, Providers.asDaggerProvider(appDisplayVersionProvider), Providers.asDaggerProvider(resourceProvider), Providers.asDaggerProvider(getAppSetIdUseCaseProvider));
  }

  public static SettingsModule_ProvideServiceMenuDataSource$domain_data_settings_volkskrantReleaseFactory create(
      SettingsModule module, Provider<String> appDisplayVersionProvider,
      Provider<AndroidResourceProvider> resourceProvider,
      Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider) {
    return new SettingsModule_ProvideServiceMenuDataSource$domain_data_settings_volkskrantReleaseFactory(module, appDisplayVersionProvider, resourceProvider, getAppSetIdUseCaseProvider);
  }

  public static ServiceMenuDataSource provideServiceMenuDataSource$domain_data_settings_volkskrantRelease(
      SettingsModule instance, String appDisplayVersion, AndroidResourceProvider resource,
      GetAppSetIdUseCase getAppSetIdUseCase) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException if the module method
    // returns null, so null never reaches dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceMenuDataSource$domain_data_settings_volkskrantRelease(appDisplayVersion, resource, getAppSetIdUseCase));
  }
}
