/*
 * Holds one static method that always returns true and keeps no state.
 */
package nl.pellatix.edition.overview.presentation.bookmark;

public abstract class OverviewPageBookmarkViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
