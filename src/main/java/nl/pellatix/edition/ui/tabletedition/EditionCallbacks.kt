package nl.pellatix.edition.ui.tabletedition

import androidx.viewpager.widget.PagerAdapter
import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.Section

/**
 * What the tablet edition viewer's views call back: a section tapped in the navigation, the menu
 * and digital-paper buttons of the top navigation, and the pager adapter for a shown edition.
 * Written from its callers (EditionViewerActivity, ActivityEditionViewerBindingImpl, the
 * IncludeTopNavigation bindings, DataBindingAdapters.setEdition).
 */
interface EditionCallbacks {
    fun onSectionClicked(section: Section)

    fun onMenuClicked()

    fun onDigitalPaperClicked()

    fun createPagerAdapter(edition: Edition, cachePath: String): PagerAdapter
}
