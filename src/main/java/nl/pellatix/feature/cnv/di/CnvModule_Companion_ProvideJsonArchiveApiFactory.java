/*
 * Turns a Retrofit instance into a JsonArchiveApi through the companion module method. The
 * Retrofit comes from the injected provider on each get, and a null API result throws
 * NullPointerException.
 */
package nl.pellatix.feature.cnv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.cnv.JsonArchiveApi;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CnvModule_Companion_ProvideJsonArchiveApiFactory implements Factory<JsonArchiveApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CnvModule_Companion_ProvideJsonArchiveApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JsonArchiveApi get() {
    return provideJsonArchiveApi(retrofitProvider.get());
  }

  /**
   * Static form for callers that already have the Retrofit, skipping the provider.
   */
  public static JsonArchiveApi provideJsonArchiveApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(CnvModule.Companion.provideJsonArchiveApi(retrofit));
  }
}
