/*
 * Supplies the constant true that Hilt pairs with the FeedbackViewModel key.
 */
package nl.pellatix.edition.settings.feedback;

public abstract class FeedbackViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
