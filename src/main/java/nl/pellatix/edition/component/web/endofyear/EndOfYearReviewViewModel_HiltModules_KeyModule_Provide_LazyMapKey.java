/*
 * Holds one public, non-final static string giving the view model's fully qualified class name.
 */
package nl.pellatix.edition.component.web.endofyear;

public abstract class EndOfYearReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.component.web.endofyear.EndOfYearReviewViewModel";
}
