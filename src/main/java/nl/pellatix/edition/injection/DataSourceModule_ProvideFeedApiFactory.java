/*
 * Builds a FeedApi from a RetrofitBffBuilder, not the plain RetrofitBuilder that the other
 * data-source factories here use, together with a base HttpUrl. Each get() resolves both providers
 * and calls DataSourceModule.INSTANCE.provideFeedApi again.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.feed.remote.FeedApi;
import nl.pellatix.remote.retrofit.RetrofitBffBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideFeedApiFactory implements Factory<FeedApi> {
  // Typed as RetrofitBffBuilder, so this binding needs its own builder provider, separate from
  // RetrofitBuilder.
  private final Provider<RetrofitBffBuilder> retrofitBffBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideFeedApiFactory(
      Provider<RetrofitBffBuilder> retrofitBffBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBffBuilderProvider = retrofitBffBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  // No caching happens here. Each call yields whatever the module builds from freshly resolved
  // values.
  @Override
  public FeedApi get() {
    return provideFeedApi(retrofitBffBuilderProvider.get(), baseUrlProvider.get());
  }

  public static DataSourceModule_ProvideFeedApiFactory create(
      Provider<RetrofitBffBuilder> retrofitBffBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideFeedApiFactory(retrofitBffBuilderProvider, baseUrlProvider);
  }

  // Throws a NullPointerException when the module returns null.
  public static FeedApi provideFeedApi(RetrofitBffBuilder retrofitBffBuilder, HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideFeedApi(retrofitBffBuilder, baseUrl));
  }
}
