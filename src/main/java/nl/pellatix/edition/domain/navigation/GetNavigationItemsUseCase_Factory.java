/*
 * Creates GetNavigationItemsUseCase objects for Dagger, each wired to the
 * NavigationItemConfigRepository that the stored provider returns when get() is called. The two
 * create overloads differ only in the provider type they accept, and newInstance is the single
 * construction step used by get() and by direct callers.
 */
package nl.pellatix.edition.domain.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.NavigationItemConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class GetNavigationItemsUseCase_Factory implements Factory<GetNavigationItemsUseCase> {
  // Stored as given with no null check, so a null provider surfaces as a NullPointerException on
  // the first get().
  private final Provider<NavigationItemConfigRepository> repositoryProvider;

  public GetNavigationItemsUseCase_Factory(
      Provider<NavigationItemConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNavigationItemsUseCase get() {
    // Every call yields a distinct use case instance, even when the repository is the same.
    return newInstance(repositoryProvider.get());
  }

  public static GetNavigationItemsUseCase_Factory create(
      javax.inject.Provider<NavigationItemConfigRepository> repositoryProvider) {
    // Wraps the javax.inject provider so this overload ends in the same constructor as the
    // Dagger-provider one.
    return new GetNavigationItemsUseCase_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetNavigationItemsUseCase_Factory create(
      Provider<NavigationItemConfigRepository> repositoryProvider) {
    return new GetNavigationItemsUseCase_Factory(repositoryProvider);
  }

  public static GetNavigationItemsUseCase newInstance(NavigationItemConfigRepository repository) {
    return new GetNavigationItemsUseCase(repository);
  }
}
