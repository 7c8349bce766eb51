/*
 * Builds a LiveFeedApi from a RetrofitBuilder and a base HttpUrl via
 * DataSourceModule.INSTANCE.provideLiveFeedApi. Both providers are resolved afresh on every get(),
 * and a null result is rejected.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.LiveFeedApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideLiveFeedApiFactory implements Factory<LiveFeedApi> {
  // Providers are kept rather than values, so construction triggers no builder or URL lookup.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideLiveFeedApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  // The builder is resolved before the URL. An exception from either stops the module call.
  @Override
  public LiveFeedApi get() {
    return provideLiveFeedApi(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  public static DataSourceModule_ProvideLiveFeedApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideLiveFeedApiFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  // Throws a NullPointerException if the module returns null.
  public static LiveFeedApi provideLiveFeedApi(RetrofitBuilder retrofitBuilder, HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideLiveFeedApi(retrofitBuilder, baseUrl));
  }
}
