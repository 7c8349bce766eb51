/*
 * Holds one static method that always returns true and keeps no state.
 */
package nl.pellatix.edition.overview.presentation.screen;

public abstract class OverviewViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
