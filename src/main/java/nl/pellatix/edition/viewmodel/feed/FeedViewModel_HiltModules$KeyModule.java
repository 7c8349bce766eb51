/*
 * Holds only provide(), which always returns true for FeedViewModel.
 */
package nl.pellatix.edition.viewmodel.feed;

public abstract class FeedViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
