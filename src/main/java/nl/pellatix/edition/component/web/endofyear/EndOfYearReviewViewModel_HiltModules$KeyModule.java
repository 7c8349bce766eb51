/*
 * Exposes only a static provide method that unconditionally returns true.
 */
package nl.pellatix.edition.component.web.endofyear;

public abstract class EndOfYearReviewViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
