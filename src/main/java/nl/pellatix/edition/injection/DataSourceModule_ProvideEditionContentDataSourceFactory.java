/*
 * Supplies a DownloadEditionApi, through a module method named provideEditionContentDataSource,
 * from a RetrofitBuilder and a base HttpUrl. Both providers are resolved freshly each time get()
 * is called, and the module result is null-checked.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.DownloadEditionApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideEditionContentDataSourceFactory implements Factory<DownloadEditionApi> {
  // The two providers are held unresolved and looked up only inside get().
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideEditionContentDataSourceFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  // The builder is resolved first, then the URL, before the module is called.
  @Override
  public DownloadEditionApi get() {
    return provideEditionContentDataSource(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  public static DataSourceModule_ProvideEditionContentDataSourceFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideEditionContentDataSourceFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  // Returns the module's DownloadEditionApi, or throws a NullPointerException if the module gives
  // null.
  public static DownloadEditionApi provideEditionContentDataSource(RetrofitBuilder retrofitBuilder,
      HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideEditionContentDataSource(retrofitBuilder, baseUrl));
  }
}
