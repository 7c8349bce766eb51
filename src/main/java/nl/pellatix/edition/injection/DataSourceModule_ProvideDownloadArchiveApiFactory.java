/*
 * Creates a DownloadArchiveApi by resolving a RetrofitBuilder and a base HttpUrl and passing them
 * to DataSourceModule.INSTANCE. No result is held, so each get() performs both lookups and the
 * module call again.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.DownloadArchiveApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideDownloadArchiveApiFactory implements Factory<DownloadArchiveApi> {
  // Lazy handles to the builder and URL. Nothing is built until get() runs.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideDownloadArchiveApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  // Arguments are evaluated left to right, so the builder provider runs before the URL provider.
  @Override
  public DownloadArchiveApi get() {
    return provideDownloadArchiveApi(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  public static DataSourceModule_ProvideDownloadArchiveApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideDownloadArchiveApiFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  // Static path for ready dependencies. A null from the module surfaces as a NullPointerException.
  public static DownloadArchiveApi provideDownloadArchiveApi(RetrofitBuilder retrofitBuilder,
      HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideDownloadArchiveApi(retrofitBuilder, baseUrl));
  }
}
