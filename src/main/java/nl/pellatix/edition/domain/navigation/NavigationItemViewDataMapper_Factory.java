/*
 * Supplies NavigationItemViewDataMapper objects to Dagger, passing each one the DpgBrand that its
 * provider yields when get() runs. The factory holds only that provider, so it can be built before
 * any brand value is produced.
 */
package nl.pellatix.edition.domain.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.common.DpgBrand;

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
public final class NavigationItemViewDataMapper_Factory implements Factory<NavigationItemViewDataMapper> {
  // The brand is fetched anew on every get(), so if the provider returns different values, mappers
  // built at different times hold different brands.
  private final Provider<DpgBrand> brandProvider;

  public NavigationItemViewDataMapper_Factory(Provider<DpgBrand> brandProvider) {
    this.brandProvider = brandProvider;
  }

  @Override
  public NavigationItemViewDataMapper get() {
    return newInstance(brandProvider.get());
  }

  public static NavigationItemViewDataMapper_Factory create(
      javax.inject.Provider<DpgBrand> brandProvider) {
    // Adapts the javax.inject provider so both create overloads share one constructor.
    return new NavigationItemViewDataMapper_Factory(Providers.asDaggerProvider(brandProvider));
  }

  public static NavigationItemViewDataMapper_Factory create(Provider<DpgBrand> brandProvider) {
    return new NavigationItemViewDataMapper_Factory(brandProvider);
  }

  public static NavigationItemViewDataMapper newInstance(DpgBrand brand) {
    return new NavigationItemViewDataMapper(brand);
  }
}
