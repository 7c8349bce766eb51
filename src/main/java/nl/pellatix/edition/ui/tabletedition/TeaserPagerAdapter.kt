/*
 * Builds one EditionPageView per page of the edition, counting pages across all sections, and lets
 * the ViewPager add, remove and mark them. instantiateItem returns the view itself as the page
 * key, which isViewFromObject matches by identity, so destroyItem can remove it directly. Each
 * view starts with visible = false, and setPrimaryItem marks only the front one visible.
 */
package nl.pellatix.edition.ui.tabletedition

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import nl.pellatix.data.datamodel.Edition
import nl.pellatix.edition.ui.tabletedition.widget.EditionPageView

/**
 * One EditionPageView (a React Native teaser grid) per page of the edition, over all its
 * sections. Written from its caller (EditionViewerActivity.EditionCallbacksImpl).
 */
class TeaserPagerAdapter(
    private val context: Context,
    private val edition: Edition,
    private val localBaseFolderPath: String,
    private val measurementId: Int?
) : PagerAdapter() {

    /**
     * Counted once when the adapter is built; null sections or page lists count as zero, so
     * sections with 3, null and 2 pages give 5.
     */
    private val pageCount = edition.sections.orEmpty().sumOf { it.pages?.size ?: 0 }

    override fun getCount(): Int = pageCount

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A position with no page throws instead of adding an empty view.
        val page = edition.getPageByPageIndex(position)
            ?: throw IndexOutOfBoundsException("No page $position in edition ${edition.id}")
        val view = EditionPageView(
            context,
            page,
            localBaseFolderPath,
            edition.issueDate,
            edition.getSectionByPageIndex(position)?.topBar?.height,
            position,
            visible = false
        )
        view.measurementId = measurementId
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        // Only the page in front is told it is visible.
        for (i in 0 until container.childCount) {
            // Children of the container that are not EditionPageView are skipped.
            val child = container.getChildAt(i) as? EditionPageView ?: continue
            child.setVisibility(child === item)
        }
    }
}
