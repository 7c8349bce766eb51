/*
 * Declares the two Sections-screen tracking calls: screen view and section navigation click.
 */
package nl.pellatix.edition.feature.sections.tracking

interface SectionsTrackingDelegate {
    fun trackSectionsScreenView(pageViewId: String)
    fun trackSectionNavClick(sectionTitle: String)
}
