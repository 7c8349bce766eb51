/*
 * Static holder whose provide() returns true on every call and takes no input.
 */
package nl.pellatix.edition.feature.component.tracking.domain.pageview;

public abstract class PageViewIdViewModel_HiltModules$KeyModule {
    public static boolean provide() { return true; }
}
