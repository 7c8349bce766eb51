/*
 * Produces a FetchSettingsApi by resolving a RetrofitBuilder and a base HttpUrl and passing them
 * to DataSourceModule.INSTANCE. The factory holds no result, so each get() repeats the lookups and
 * the module call.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.FetchSettingsApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideFetchSettingsApiFactory implements Factory<FetchSettingsApi> {
  // Unresolved providers, queried only from get() and always with the builder first.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideFetchSettingsApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public FetchSettingsApi get() {
    return provideFetchSettingsApi(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  // A new factory is allocated per call. Neither provider is resolved yet.
  public static DataSourceModule_ProvideFetchSettingsApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideFetchSettingsApiFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  // Null-checks the module's result and throws a NullPointerException instead of returning null.
  public static FetchSettingsApi provideFetchSettingsApi(RetrofitBuilder retrofitBuilder,
      HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideFetchSettingsApi(retrofitBuilder, baseUrl));
  }
}
