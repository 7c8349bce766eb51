/*
 * Supplies a LiveFeedSectionApi created by DataSourceModule.INSTANCE from a RetrofitBuilder, with
 * no base URL injected. The builder provider is resolved again each time get() runs.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.LiveFeedSectionApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideLiveFeedSectionApiFactory implements Factory<LiveFeedSectionApi> {
  // The only dependency, held unresolved until get() is called.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private DataSourceModule_ProvideLiveFeedSectionApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public LiveFeedSectionApi get() {
    return provideLiveFeedSectionApi(retrofitBuilderProvider.get());
  }

  // Returns a new factory per call. The provider is stored without a null check.
  public static DataSourceModule_ProvideLiveFeedSectionApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    return new DataSourceModule_ProvideLiveFeedSectionApiFactory(retrofitBuilderProvider);
  }

  // A null from the module becomes a NullPointerException here.
  public static LiveFeedSectionApi provideLiveFeedSectionApi(RetrofitBuilder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideLiveFeedSectionApi(retrofitBuilder));
  }
}
