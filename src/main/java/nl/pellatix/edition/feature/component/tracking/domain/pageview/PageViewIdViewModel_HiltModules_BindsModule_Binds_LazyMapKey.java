package nl.pellatix.edition.feature.component.tracking.domain.pageview;

// Holds the qualified view model class name used as the lazy map key.
public abstract class PageViewIdViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Same string as the KeyModule_Provide key. Change both if PageViewIdViewModel moves.
   */
  public static String lazyClassKeyName = "nl.pellatix.edition.feature.component.tracking.domain.pageview.PageViewIdViewModel";
}
