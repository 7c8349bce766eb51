/*
 * Provides AuthApi by resolving a RetrofitBuilder and a base HttpUrl and passing them to
 * DataSourceModule.INSTANCE.provideAuthApi. No instance is cached here, so every get() repeats
 * both lookups and the module call.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.AuthApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  // Kept unresolved, so constructing the factory produces neither the builder nor the URL.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideAuthApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  // The builder is resolved before the URL, in parameter order.
  @Override
  public AuthApi get() {
    return provideAuthApi(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  public static DataSourceModule_ProvideAuthApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideAuthApiFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  // Rejects a null result from the module with a NullPointerException.
  public static AuthApi provideAuthApi(RetrofitBuilder retrofitBuilder, HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideAuthApi(retrofitBuilder, baseUrl));
  }
}
