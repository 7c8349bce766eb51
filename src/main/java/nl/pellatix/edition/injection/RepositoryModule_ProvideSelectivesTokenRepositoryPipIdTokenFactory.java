/*
 * Produces a SelectivesTokenRepositoryPipIdToken through RepositoryModule.INSTANCE from a Context,
 * an AuthenticationRepository, Moshi, an HttpUrl and a Chucker interceptor.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.util.httpnetwork.interceptors.SelectivesTokenRepositoryPipIdToken;
import nl.pellatix.edition.util.httpnetwork.repository.AuthenticationRepository;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideSelectivesTokenRepositoryPipIdTokenFactory implements Factory<SelectivesTokenRepositoryPipIdToken> {
  public static SelectivesTokenRepositoryPipIdToken provideSelectivesTokenRepositoryPipIdToken(
      Context context, AuthenticationRepository authenticationRepository, Moshi moshi,
      HttpUrl downloadArchiveApiHttpUrl, ChuckerInterceptor chuckerInterceptor) {
    // Here Moshi comes before the HttpUrl, the reverse of the interceptor repository factory's
    // order. Arguments pass through as given, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSelectivesTokenRepositoryPipIdToken(context, authenticationRepository, moshi, downloadArchiveApiHttpUrl, chuckerInterceptor));
  }
}
