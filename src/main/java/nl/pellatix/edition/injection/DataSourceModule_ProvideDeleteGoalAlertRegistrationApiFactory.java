/*
 * Supplies a DeleteGoalAlertRegistrationApi by resolving a RetrofitBuilder and a base HttpUrl on
 * each get() and handing both to DataSourceModule.INSTANCE. The static provide method offers the
 * same path for callers that already hold both values, with an identical null check.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.DeleteGoalAlertRegistrationApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideDeleteGoalAlertRegistrationApiFactory implements Factory<DeleteGoalAlertRegistrationApi> {
  // Both providers are resolved lazily. This one for the builder is always asked first.
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  private final Provider<HttpUrl> baseUrlProvider;

  private DataSourceModule_ProvideDeleteGoalAlertRegistrationApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  // Two get() calls mean two module calls. Whether they return the same API object is decided by
  // the module and the providers.
  @Override
  public DeleteGoalAlertRegistrationApi get() {
    return provideDeleteGoalAlertRegistrationApi(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  public static DataSourceModule_ProvideDeleteGoalAlertRegistrationApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider,
      Provider<HttpUrl> baseUrlProvider) {
    return new DataSourceModule_ProvideDeleteGoalAlertRegistrationApiFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  // A null from the module is turned into a NullPointerException, so callers never see a null API.
  public static DeleteGoalAlertRegistrationApi provideDeleteGoalAlertRegistrationApi(
      RetrofitBuilder retrofitBuilder, HttpUrl baseUrl) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideDeleteGoalAlertRegistrationApi(retrofitBuilder, baseUrl));
  }
}
