/*
 * Supplies an OidcUserInfoApi to the Dagger graph by passing a RetrofitBuilder and an HttpUrl to
 * DataSourceModule.INSTANCE.provideOidcUserInfoDataSource. The get() method fetches both inputs
 * from their providers and sends them through the static method. Graph lookups and direct static
 * calls therefore both pass the same not-null check.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.OidcUserInfoApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DataSourceModule_ProvideOidcUserInfoDataSourceFactory implements Factory<OidcUserInfoApi> {
  /**
   * Held as a Provider so the builder is obtained only when get() runs, not when the factory is
   * constructed.
   */
  private final Provider<RetrofitBuilder> builderProvider;

  private final Provider<HttpUrl> urlProvider;

  public DataSourceModule_ProvideOidcUserInfoDataSourceFactory(Provider<RetrofitBuilder> builderProvider,
      Provider<HttpUrl> urlProvider) {
    this.builderProvider = builderProvider;
    this.urlProvider = urlProvider;
  }

  public static OidcUserInfoApi provideOidcUserInfoDataSource(RetrofitBuilder builder,
      HttpUrl url) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so null
    // never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideOidcUserInfoDataSource(builder, url));
  }

  @Override
  public OidcUserInfoApi get() {
    // Nothing is stored here, so every get() call runs the module method again with whatever the
    // two providers return at that moment.
    return provideOidcUserInfoDataSource(builderProvider.get(), urlProvider.get());
  }
}
