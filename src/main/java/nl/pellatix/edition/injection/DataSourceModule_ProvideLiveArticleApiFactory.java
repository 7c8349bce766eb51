/*
 * Supplies a LiveArticleApi built by DataSourceModule.INSTANCE from a RetrofitBuilder alone. The
 * builder is resolved on each get(), and no base URL is injected.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.LiveArticleApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideLiveArticleApiFactory implements Factory<LiveArticleApi> {
  // The sole dependency, resolved lazily whenever an API is requested.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private DataSourceModule_ProvideLiveArticleApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public LiveArticleApi get() {
    return provideLiveArticleApi(retrofitBuilderProvider.get());
  }

  public static DataSourceModule_ProvideLiveArticleApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    return new DataSourceModule_ProvideLiveArticleApiFactory(retrofitBuilderProvider);
  }

  // Static entry for a ready builder. A null module result causes a NullPointerException.
  public static LiveArticleApi provideLiveArticleApi(RetrofitBuilder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideLiveArticleApi(retrofitBuilder));
  }
}
