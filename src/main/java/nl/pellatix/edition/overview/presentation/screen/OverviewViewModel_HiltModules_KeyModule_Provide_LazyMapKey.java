/*
 * Keeps the same overview screen view model class name in a separate public static string.
 */
package nl.pellatix.edition.overview.presentation.screen;

public abstract class OverviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "nl.pellatix.edition.overview.presentation.screen.OverviewViewModel";
}
