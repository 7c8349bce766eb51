/*
 * Holds one static method that always returns true and keeps no state.
 */
package nl.pellatix.edition.search.ui;

public abstract class SearchViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
