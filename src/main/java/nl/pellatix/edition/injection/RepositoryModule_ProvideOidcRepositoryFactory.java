/*
 * Produces an OidcRepository from RepositoryModule.INSTANCE. It passes an Android Context, three
 * OIDC API clients, a local user info source, SharedPreferences, a PKCE verifier, an access token
 * repository and an AppFeature.
 */
package nl.pellatix.edition.injection;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.common.AppFeature;
import nl.pellatix.edition.repositories.authorisation.LocalUserInfoDataSource;
import nl.pellatix.edition.repositories.authorisation.OidcRepository;
import nl.pellatix.edition.repositories.authorisation.PkceVerifier;
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository;
import nl.pellatix.remote.api.OidcTokenExchangeApi;
import nl.pellatix.remote.api.OidcTokenRefreshApi;
import nl.pellatix.remote.api.OidcUserInfoApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideOidcRepositoryFactory implements Factory<OidcRepository> {
  /**
   * The three API clients arrive as dagger Lazy wrappers, so none of them is created until
   * something calls get() on it; the other arguments are ready instances. A null result from the
   * module becomes a NullPointerException.
   */
  public static OidcRepository provideOidcRepository(Context context,
      Lazy<OidcTokenExchangeApi> oidcTokenExchangeApi,
      Lazy<OidcTokenRefreshApi> oidcTokenRefreshApi, Lazy<OidcUserInfoApi> oidcUserInfoApi,
      LocalUserInfoDataSource localUserInfoDataSource, SharedPreferences preferences,
      PkceVerifier pkceVerifier, SelectivesAccessTokenRepository selectivesAccessTokenRepository,
      AppFeature appFeature) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOidcRepository(context, oidcTokenExchangeApi, oidcTokenRefreshApi, oidcUserInfoApi, localUserInfoDataSource, preferences, pkceVerifier, selectivesAccessTokenRepository, appFeature));
  }
}
