/*
 * Holds the fully qualified class name of BookmarkOnboardingViewModel in a single public static
 * string.
 */
package nl.pellatix.edition.bookmark.onboarding;

public abstract class BookmarkOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.bookmark.onboarding.BookmarkOnboardingViewModel";
}
