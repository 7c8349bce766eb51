/*
 * Supplies a SectionsListApi by giving a RetrofitBuilder and an HttpUrl to
 * RemoteDataSourceModule.Companion.provideSectionsListApi. The get() method resolves both inputs
 * and delegates to the static method, so direct callers and graph lookups share the same null
 * check.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.SectionsListApi;
import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RemoteDataSourceModule_Companion_ProvideSectionsListApiFactory implements Factory<SectionsListApi> {
  private final Provider<RetrofitBuilder> builderProvider;

  private final Provider<HttpUrl> urlProvider;

  public RemoteDataSourceModule_Companion_ProvideSectionsListApiFactory(Provider<RetrofitBuilder> builderProvider,
      Provider<HttpUrl> urlProvider) {
    this.builderProvider = builderProvider;
    this.urlProvider = urlProvider;
  }

  public static SectionsListApi provideSectionsListApi(RetrofitBuilder builder, HttpUrl url) {
    // The module is reached through its Companion object rather than an INSTANCE field; a null
    // return raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.Companion.provideSectionsListApi(builder, url));
  }

  @Override
  public SectionsListApi get() {
    // The builder is resolved before the URL, and each call creates the API through the module
    // again.
    return provideSectionsListApi(builderProvider.get(), urlProvider.get());
  }
}
