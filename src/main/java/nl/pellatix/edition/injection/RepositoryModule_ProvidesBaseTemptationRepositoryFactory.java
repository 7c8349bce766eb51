/*
 * Creates a TemptationRepository via RepositoryModule from a BaseTemptation and an OidcRepository,
 * and guards the result against null.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.authorisation.OidcRepository;
import nl.pellatix.edition.temptation.BaseTemptation;
import nl.pellatix.edition.temptation.TemptationRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidesBaseTemptationRepositoryFactory implements Factory<TemptationRepository> {
  /**
   * Both collaborators arrive ready-made and are only forwarded. Each call asks the module anew,
   * and a null result ends in NullPointerException from checkNotNullFromProvides.
   */
  public static TemptationRepository providesBaseTemptationRepository(
      BaseTemptation baseTemptation, OidcRepository oidcRepository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesBaseTemptationRepository(baseTemptation, oidcRepository));
  }
}
