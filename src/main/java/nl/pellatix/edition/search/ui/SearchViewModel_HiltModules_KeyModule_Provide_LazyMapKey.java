/*
 * Keeps the same search view model class name in a separate public static string.
 */
package nl.pellatix.edition.search.ui;

public abstract class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "nl.pellatix.edition.search.ui.SearchViewModel";
}
