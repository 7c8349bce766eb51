/*
 * Supplies a FetchGoalFeedApi by feeding a RetrofitBuilder and a base HttpUrl, both taken from
 * providers on every get(), into DataSourceModule.INSTANCE.provideFetchGoalFeedApi, then
 * null-checks the result.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.FetchGoalFeedApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideFetchGoalFeedApiFactory implements Factory<FetchGoalFeedApi> {
  // Lazy providers, resolved in the order builder then URL whenever an API is requested.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideFetchGoalFeedApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public FetchGoalFeedApi get() {
    return provideFetchGoalFeedApi(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  // Returns a fresh factory. The providers are stored exactly as passed in.
  public static DataSourceModule_ProvideFetchGoalFeedApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideFetchGoalFeedApiFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  // Direct entry for ready values. A null API from the module raises a NullPointerException.
  public static FetchGoalFeedApi provideFetchGoalFeedApi(RetrofitBuilder retrofitBuilder,
      HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideFetchGoalFeedApi(retrofitBuilder, baseUrl));
  }
}
