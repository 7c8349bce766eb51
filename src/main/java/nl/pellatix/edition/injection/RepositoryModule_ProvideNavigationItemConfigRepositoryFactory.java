/*
 * Exposes the concrete navigation item config repository under its interface type for injection,
 * by passing it to the module singleton's provider.
 */
package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.repositories.NavigationItemConfigRepository;
import nl.pellatix.edition.repositories.NavigationItemConfigRepositoryImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class RepositoryModule_ProvideNavigationItemConfigRepositoryFactory implements Factory<NavigationItemConfigRepository> {
  public static NavigationItemConfigRepository provideNavigationItemConfigRepository(
      NavigationItemConfigRepositoryImpl repository) {
    // The null check throws NullPointerException if the module returns null, so code that injects
    // the interface always gets a value.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideNavigationItemConfigRepository(repository));
  }
}
