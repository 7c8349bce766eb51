/*
 * Creates the AccessTokenValidatorApi by giving a RetrofitBuilder and a base HttpUrl to
 * DataSourceModule.INSTANCE. Both come from providers that are resolved each time get() runs, so
 * the next call sees whatever the base URL provider returns at that moment.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.AccessTokenValidatorApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideAccessTokenValidatorDataSourceFactory implements Factory<AccessTokenValidatorApi> {
  // The builder and the base URL are kept as providers and resolved together, builder first.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideAccessTokenValidatorDataSourceFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public AccessTokenValidatorApi get() {
    return provideAccessTokenValidatorDataSource(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  // Allocates a new factory on each call.
  public static DataSourceModule_ProvideAccessTokenValidatorDataSourceFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider,
      Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideAccessTokenValidatorDataSourceFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  // Direct entry for callers that already hold a builder and a URL. A null API from the module
  // causes a NullPointerException.
  public static AccessTokenValidatorApi provideAccessTokenValidatorDataSource(
      RetrofitBuilder retrofitBuilder, HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideAccessTokenValidatorDataSource(retrofitBuilder, baseUrl));
  }
}
