package nl.pellatix.edition.ui.tabletedition.widget

import nl.pellatix.data.datamodel.Section

/**
 * Told which section a SectionNavigationLayout button was tapped for. Written from its callers
 * (SectionNavigationLayout, ActivityEditionViewerBindingImpl).
 */
fun interface SectionClickHandler {
    fun onSectionClicked(section: Section)
}
