/*
 * Produces a StoreRegisterGoalsApi for injection by giving a RetrofitBuilder and a base HttpUrl to
 * DataSourceModule.INSTANCE.provideStoreRegisterGoalsApi. The get() method resolves both
 * dependencies and then delegates to the static method, so graph and direct callers share one
 * null-checked path.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.StoreRegisterGoalsApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DataSourceModule_ProvideStoreRegisterGoalsApiFactory implements Factory<StoreRegisterGoalsApi> {
  private final Provider<RetrofitBuilder> builderProvider;

  /**
   * Supplies the HttpUrl that is passed as the second argument to the module method.
   */
  private final Provider<HttpUrl> urlProvider;

  public DataSourceModule_ProvideStoreRegisterGoalsApiFactory(Provider<RetrofitBuilder> builderProvider,
      Provider<HttpUrl> urlProvider) {
    this.builderProvider = builderProvider;
    this.urlProvider = urlProvider;
  }

  public static StoreRegisterGoalsApi provideStoreRegisterGoalsApi(RetrofitBuilder builder,
      HttpUrl url) {
    // A null return from the module becomes a NullPointerException here rather than an injected
    // null.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideStoreRegisterGoalsApi(builder, url));
  }

  @Override
  public StoreRegisterGoalsApi get() {
    // The builder provider is asked first and the URL provider second, because Java evaluates
    // arguments left to right; the result is not cached.
    return provideStoreRegisterGoalsApi(builderProvider.get(), urlProvider.get());
  }
}
