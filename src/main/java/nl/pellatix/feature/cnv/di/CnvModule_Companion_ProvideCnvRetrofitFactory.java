/*
 * Supplies the Retrofit instance for the CNV feature from the companion module, with no inputs,
 * and rejects a null result.
 */
package nl.pellatix.feature.cnv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CnvModule_Companion_ProvideCnvRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideCnvRetrofit();
  }

  /**
   * Calls the module method on every call. Nothing in this class caches the returned Retrofit.
   */
  public static Retrofit provideCnvRetrofit() {
    return Preconditions.checkNotNullFromProvides(CnvModule.Companion.provideCnvRetrofit());
  }
}
