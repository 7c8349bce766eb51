/*
 * Builds ServiceMenuDataSourceImpl objects for Dagger by pulling four dependencies from providers
 * and handing them to the constructor. The static create methods produce the factory itself,
 * newInstance does the construction, and get ties the two together by resolving each provider at
 * call time. Nothing is cached here, so every get call yields a new data source and queries all
 * four providers again.
 */
package nl.pellatix.edition.domain.data.settings.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.common.resource.AndroidResourceProvider;
import nl.pellatix.edition.domain.data.app.info.usecase.GetAppSetIdUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceMenuDataSourceImpl_Factory implements Factory<ServiceMenuDataSourceImpl> {
  private final Provider<AndroidResourceProvider> resourcesProvider;

  /**
   * Boxed Integer supplier whose value is unboxed to int when passed to newInstance, so a null
   * result throws NullPointerException.
   */
  private final Provider<Integer> resourceIdProvider;

  private final Provider<String> appDisplayVersionProvider;

  private final Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider;

  public ServiceMenuDataSourceImpl_Factory(
      Provider<AndroidResourceProvider> resourcesProvider,
      Provider<Integer> resourceIdProvider, Provider<String> appDisplayVersionProvider,
      Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.resourceIdProvider = resourceIdProvider;
    this.appDisplayVersionProvider = appDisplayVersionProvider;
    this.getAppSetIdUseCaseProvider = getAppSetIdUseCaseProvider;
  }

  @Override
  public ServiceMenuDataSourceImpl get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order:
    // resources, resource id, display version, then the app set id use case.
    return newInstance(resourcesProvider.get(), resourceIdProvider.get(), appDisplayVersionProvider.get(), getAppSetIdUseCaseProvider.get());
  }

  public static ServiceMenuDataSourceImpl_Factory create(
      javax.inject.Provider<AndroidResourceProvider> resourcesProvider,
      javax.inject.Provider<Integer> resourceIdProvider,
      javax.inject.Provider<String> appDisplayVersionProvider,
      javax.inject.Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider) {
    // Wraps each javax.inject.Provider with Providers.asDaggerProvider so that the constructor
    // receives the Dagger provider type its fields hold.
    return new ServiceMenuDataSourceImpl_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(resourceIdProvider), Providers.asDaggerProvider(appDisplayVersionProvider), Providers.asDaggerProvider(getAppSetIdUseCaseProvider));
  }

  public static ServiceMenuDataSourceImpl_Factory create(
      Provider<AndroidResourceProvider> resourcesProvider,
      Provider<Integer> resourceIdProvider, Provider<String> appDisplayVersionProvider,
      Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider) {
    return new ServiceMenuDataSourceImpl_Factory(resourcesProvider, resourceIdProvider, appDisplayVersionProvider, getAppSetIdUseCaseProvider);
  }

  /**
   * Constructs the data source from values already resolved, without going through any provider.
   */
  public static ServiceMenuDataSourceImpl newInstance(AndroidResourceProvider resourcesProvider,
      int resourceId, String appDisplayVersion, GetAppSetIdUseCase getAppSetIdUseCase) {
    return new ServiceMenuDataSourceImpl(resourcesProvider, resourceId, appDisplayVersion, getAppSetIdUseCase);
  }
}
