/*
 * Builds an OidcExchangeCodeFromDeeplinkUseCase through UseCaseModule from an OidcRepository and
 * an AnalyticsDispatcher, and rejects a null result.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher;
import nl.pellatix.edition.repositories.authorisation.OidcExchangeCodeFromDeeplinkUseCase;
import nl.pellatix.edition.repositories.authorisation.OidcRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvideOidcExchangeCodeFromDeeplinkUseCaseFactory implements Factory<OidcExchangeCodeFromDeeplinkUseCase> {
  /**
   * The repository and the analytics dispatcher go to the module in that order, and because their
   * types differ a swap fails to compile. Each call invokes the module afresh, and a null return
   * raises NullPointerException instead of reaching the caller.
   */
  public static OidcExchangeCodeFromDeeplinkUseCase provideOidcExchangeCodeFromDeeplinkUseCase(
      OidcRepository oidcRepository, AnalyticsDispatcher analyticsDispatcher) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideOidcExchangeCodeFromDeeplinkUseCase(oidcRepository, analyticsDispatcher));
  }
}
