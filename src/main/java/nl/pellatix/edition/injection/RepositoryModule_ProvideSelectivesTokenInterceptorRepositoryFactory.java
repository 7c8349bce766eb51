/*
 * Creates a SelectivesTokenInterceptorRepository via RepositoryModule.INSTANCE. Its inputs are a
 * lazily built SelectivesOldTokenRepository, a SelectivesTokenRepositoryPipIdToken, an HttpUrl, a
 * Moshi instance and a Chucker interceptor.
 */
package nl.pellatix.edition.injection;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.util.httpnetwork.interceptors.SelectivesTokenInterceptorRepository;
import nl.pellatix.edition.util.httpnetwork.interceptors.SelectivesTokenRepositoryPipIdToken;
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesOldTokenRepository;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideSelectivesTokenInterceptorRepositoryFactory implements Factory<SelectivesTokenInterceptorRepository> {
  /**
   * The old token repository comes wrapped in dagger Lazy, so it is only built if something calls
   * get() on it; the other four arguments must already exist. A null result raises a
   * NullPointerException.
   */
  public static SelectivesTokenInterceptorRepository provideSelectivesTokenInterceptorRepository(
      Lazy<SelectivesOldTokenRepository> selectivesOldTokenRepository,
      SelectivesTokenRepositoryPipIdToken selectivesPipIdTokenRepository,
      HttpUrl downloadArchiveApiHttpUrl, Moshi moshi, ChuckerInterceptor chuckerInterceptor) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSelectivesTokenInterceptorRepository(selectivesOldTokenRepository, selectivesPipIdTokenRepository, downloadArchiveApiHttpUrl, moshi, chuckerInterceptor));
  }
}
