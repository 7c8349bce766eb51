/*
 * Creates a FetchMobileEditionApi from a RetrofitBuilder alone, with no base URL dependency, by
 * calling DataSourceModule.INSTANCE.provideFetchMobileEditionApi on each get().
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.FetchMobileEditionApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideFetchMobileEditionApiFactory implements Factory<FetchMobileEditionApi> {
  // The only dependency. Any base address must come from the builder or the module, since none is
  // injected here.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private DataSourceModule_ProvideFetchMobileEditionApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  // Resolves the builder again on every call before delegating to the module.
  @Override
  public FetchMobileEditionApi get() {
    return provideFetchMobileEditionApi(retrofitBuilderProvider.get());
  }

  public static DataSourceModule_ProvideFetchMobileEditionApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    return new DataSourceModule_ProvideFetchMobileEditionApiFactory(retrofitBuilderProvider);
  }

  // Throws a NullPointerException if the module returns null.
  public static FetchMobileEditionApi provideFetchMobileEditionApi(
      RetrofitBuilder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideFetchMobileEditionApi(retrofitBuilder));
  }
}
