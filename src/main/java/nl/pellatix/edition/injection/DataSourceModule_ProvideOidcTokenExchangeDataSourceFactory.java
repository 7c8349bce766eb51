/*
 * Produces an OidcTokenExchangeApi by resolving a RetrofitBuilder and a base HttpUrl and passing
 * them to DataSourceModule.INSTANCE.provideOidcTokenExchangeDataSource. The factory holds no
 * result, so every get() repeats both lookups and the module call.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.OidcTokenExchangeApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideOidcTokenExchangeDataSourceFactory implements Factory<OidcTokenExchangeApi> {
  // Lazy providers. Construction resolves nothing, and get() resolves the builder before the URL.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideOidcTokenExchangeDataSourceFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  // Two get() calls mean two module calls. Whether they return one shared API object is decided by
  // the module and the providers.
  @Override
  public OidcTokenExchangeApi get() {
    return provideOidcTokenExchangeDataSource(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  public static DataSourceModule_ProvideOidcTokenExchangeDataSourceFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideOidcTokenExchangeDataSourceFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  // Static path for ready dependencies. A null result from the module raises a
  // NullPointerException.
  public static OidcTokenExchangeApi provideOidcTokenExchangeDataSource(
      RetrofitBuilder retrofitBuilder, HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideOidcTokenExchangeDataSource(retrofitBuilder, baseUrl));
  }
}
