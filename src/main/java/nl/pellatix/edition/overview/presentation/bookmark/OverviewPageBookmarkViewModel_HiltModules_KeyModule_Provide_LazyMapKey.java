/*
 * Keeps the same bookmark overview view model class name in a separate public static string field.
 */
package nl.pellatix.edition.overview.presentation.bookmark;

public abstract class OverviewPageBookmarkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "nl.pellatix.edition.overview.presentation.bookmark.OverviewPageBookmarkViewModel";
}
