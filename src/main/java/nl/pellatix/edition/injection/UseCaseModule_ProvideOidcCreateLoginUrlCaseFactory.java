/*
 * Builds an OidcCreateLoginUrlUseCase on top of an OidcRepository via UseCaseModule, and checks
 * the result for null.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.authorisation.OidcCreateLoginUrlUseCase;
import nl.pellatix.edition.repositories.authorisation.OidcRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvideOidcCreateLoginUrlCaseFactory implements Factory<OidcCreateLoginUrlUseCase> {
  /**
   * Only the repository is needed. Each call asks the module again, and checkNotNullFromProvides
   * throws NullPointerException if the module returns null.
   */
  public static OidcCreateLoginUrlUseCase provideOidcCreateLoginUrlCase(OidcRepository oidcRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideOidcCreateLoginUrlCase(oidcRepository));
  }
}
