/*
 * Exposes one static provide method that always returns true, and nothing else.
 */
package nl.pellatix.edition.bookmark.onboarding;

public abstract class BookmarkOnboardingViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
