/*
 * Supplies an OidcTokenRefreshApi, through a module method named provideOidcCodeRefreshDataSource,
 * from a RetrofitBuilder and a base HttpUrl. Both providers are resolved again on every get(), and
 * the module's result is checked for null.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.OidcTokenRefreshApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideOidcCodeRefreshDataSourceFactory implements Factory<OidcTokenRefreshApi> {
  // The builder and the URL stay as providers and are resolved together, builder first, inside
  // get().
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideOidcCodeRefreshDataSourceFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public OidcTokenRefreshApi get() {
    return provideOidcCodeRefreshDataSource(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  // Allocates a new factory around the two providers without resolving either of them.
  public static DataSourceModule_ProvideOidcCodeRefreshDataSourceFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideOidcCodeRefreshDataSourceFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  // Returns the module's OidcTokenRefreshApi, or throws a NullPointerException if the module
  // returns null.
  public static OidcTokenRefreshApi provideOidcCodeRefreshDataSource(
      RetrofitBuilder retrofitBuilder, HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideOidcCodeRefreshDataSource(retrofitBuilder, baseUrl));
  }
}
