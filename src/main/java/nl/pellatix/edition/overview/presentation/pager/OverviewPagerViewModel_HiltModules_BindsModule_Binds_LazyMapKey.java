/*
 * Stores the fully qualified name of the pager view model class in one public static string.
 */
package nl.pellatix.edition.overview.presentation.pager;

public abstract class OverviewPagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "nl.pellatix.edition.overview.presentation.pager.OverviewPagerViewModel";
}
