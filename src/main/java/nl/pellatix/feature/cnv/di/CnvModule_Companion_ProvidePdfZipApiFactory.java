/*
 * Creates the PdfZipApi from a Retrofit instance through the companion module, taking the Retrofit
 * from the provider on each get call.
 */
package nl.pellatix.feature.cnv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.api.cnv.PdfZipApi;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CnvModule_Companion_ProvidePdfZipApiFactory implements Factory<PdfZipApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CnvModule_Companion_ProvidePdfZipApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PdfZipApi get() {
    return providePdfZipApi(retrofitProvider.get());
  }

  /**
   * A null from the module method raises NullPointerException here, so callers of get and of this
   * method never see null.
   */
  public static PdfZipApi providePdfZipApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(CnvModule.Companion.providePdfZipApi(retrofit));
  }
}
