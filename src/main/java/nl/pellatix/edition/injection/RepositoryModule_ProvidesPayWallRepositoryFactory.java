/*
 * Supplies the paywall repository, which the module singleton makes from the temptation
 * repository, and throws NullPointerException if the module yields null.
 */
package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.temptation.domain.repository.PayWallRepository;
import nl.pellatix.edition.temptation.domain.repository.TemptationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class RepositoryModule_ProvidesPayWallRepositoryFactory implements Factory<PayWallRepository> {
  public static PayWallRepository providesPayWallRepository(
      TemptationRepository temptationRepository) {
    // The argument goes to the module unchanged, and the module decides how it is used.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesPayWallRepository(temptationRepository));
  }
}
