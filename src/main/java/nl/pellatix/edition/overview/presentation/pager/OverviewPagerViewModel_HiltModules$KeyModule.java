/*
 * Holds one static method that always returns true and keeps no state.
 */
package nl.pellatix.edition.overview.presentation.pager;

public abstract class OverviewPagerViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
