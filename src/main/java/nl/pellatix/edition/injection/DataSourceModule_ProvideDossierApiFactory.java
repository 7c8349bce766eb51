/*
 * Produces a DossierApi from a RetrofitBuilder and a base HttpUrl through
 * DataSourceModule.INSTANCE.provideDossierApi. The factory stores only the two providers and
 * resolves them again on every get().
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.DossierApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideDossierApiFactory implements Factory<DossierApi> {
  // Resolved only when a DossierApi is requested, never during construction.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideDossierApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public DossierApi get() {
    return provideDossierApi(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  // Builds a new factory per call. The providers are not checked for null here.
  public static DataSourceModule_ProvideDossierApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideDossierApiFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  // Throws a NullPointerException if the module returns null instead of an API.
  public static DossierApi provideDossierApi(RetrofitBuilder retrofitBuilder, HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideDossierApi(retrofitBuilder, baseUrl));
  }
}
