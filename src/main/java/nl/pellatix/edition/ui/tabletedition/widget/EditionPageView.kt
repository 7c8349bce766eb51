/*
 * Shows one edition page as the React Native TeaserGrid component, with a props Bundle built from
 * the Page data, from layout heights converted to dp, and from the page's visibility and
 * measurement id. The component is started on the shared instance manager when the view is
 * attached and unmounted when it is detached. A height change sends a fresh props Bundle. The last
 * height is kept in the companion, so it is shared by all pages, and the next page attached starts
 * with it. setVisibility changes only the pageIsVisible prop, and only while the view counts as
 * attached; setAttached lets the owner set that flag directly.
 */
package nl.pellatix.edition.ui.tabletedition.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.ViewGroup

import be.pellatix.android.news.mobilevk.R

import com.facebook.react.ReactRootView
import com.q42.tolbaaken.Tolbaaken

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import nl.pellatix.common.extensions.listToBundle
import nl.pellatix.common.extensions.toBundle
import nl.pellatix.common.extensions.toDp
import nl.pellatix.data.datamodel.Page
import nl.pellatix.data.datamodel.TopBarHeight
import nl.pellatix.edition.ReactNativeHostFactory
import nl.pellatix.edition.ui.livefeed.MeasurementInfoArguments

@SuppressLint
internal class EditionPageView(
    context: Context,
    val page: Page,
    val storagePathPrefix: String,
    val editionDateMillis: Long,
    val topBarHeight: TopBarHeight?,
    val index: Int,
    var visible: Boolean
) : ReactRootView(ContextThemeWrapper(context.applicationContext, R.style.EditionViewerAppTheme)) {

    /**
     * Set true after attach and false after detach, and writable through setAttached; while false,
     * setVisibility stores the value but does not push props.
     */
    private var isAttached: Boolean = false

    /**
     * Read only inside createProps, so a new value takes effect on the next attach or height
     * change.
     */
    var measurementId: Int? = null

    private val rnInstanceManager = ReactNativeHostFactory.getInstance(context).reactNativeInstanceManager

    companion object {
        /**
         * One formatter for all instances, with Dutch day names and Amsterdam time;
         * SimpleDateFormat is not thread-safe, which is why formatting locks on it.
         */
        val dateFormat = SimpleDateFormat("EEEE dd-MM-yyyy", Locale("nl")).apply {
            timeZone = TimeZone.getTimeZone("Europe/Amsterdam")
        }

        /**
         * Stays 0 until any page gets a size, so the first page attached sends pageHeight 0 and
         * only gets its real height through onSizeChanged.
         */
        private var lastScreenHeight: Int = 0
    }

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Gives a weekday name followed by day-month-year, used as the first segment of screenName.
     */
    private val editionDateString = synchronized(dateFormat) { dateFormat.format(Date(editionDateMillis)) }

    override fun onAttachedToWindow() {
        Tolbaaken.d("onAttachedToWindow; Init react page $index; visible: $visible")

        // Runs before super and before this view is measured, so the height comes from the last
        // page sized.
        startReactApplication(
            rnInstanceManager,
            ReactComponents.TeaserGrid.reactName,
            createProps(visible, lastScreenHeight)
        )

        super.onAttachedToWindow()
        isAttached = true
    }

    override fun onDetachedFromWindow() {
        Tolbaaken.d("onDetachedFromWindow; Init react page $index; visible: $visible")
        super.onDetachedFromWindow()
        unmountReactApplication()
        isAttached = false
    }

    private fun createProps(visible: Boolean, viewHeightPx: Int): Bundle {
        return Bundle().apply {
            // A missing grid or teaser list is sent as an empty array, so the keys are always
            // present.
            val gridProps = page.grid?.listToBundle() ?: arrayOf()
            putParcelableArray("grid", gridProps)

            val teasersProps = page.teasers?.listToBundle() ?: arrayOf()

            putParcelableArray("teasers", teasersProps)

            putParcelable("gridStyling", page.renderingDefinition.grid?.toBundle())

            // The page number is 1-based: index 0 gives pagina_1.
            putString("screenName", "$editionDateString/home/pagina_${index + 1}")

            putInt("pageIndex", index)

            // A large top bar picks the large header dimension; null or any other value uses the
            // normal one. Every height here is truncated to a whole dp by toInt.
            val topBarHeightDp =
                if (topBarHeight == TopBarHeight.large) resources.getDimension(R.dimen.section_header_height_large)
                    .toDp().toInt()
                else resources.getDimension(R.dimen.section_header_height)
                    .toDp().toInt()

            val statusBarHeightDp =
                resources.getDimension(R.dimen.edition_status_bar_height)
                    .toDp().toInt()
            val sectionNavigationHeightDp =
                resources.getDimension(R.dimen.section_navigation_height)
                    .toDp().toInt()
            val totalPageHeightDp = viewHeightPx.toDp().toInt()

            Tolbaaken.i(
                "heightpx $viewHeightPx totalHeightDp $totalPageHeightDp density ${resources.displayMetrics.density} " +
                        "statusBarHeightDp $statusBarHeightDp topBarHeightDP $topBarHeightDp sectionNavigationHeightDp $sectionNavigationHeightDp"
            )

            putInt("statusBarHeight", statusBarHeightDp)

            putBundle(
                "dimensions",
                Bundle().apply {
                    putInt("pageHeight", totalPageHeightDp)
                    putInt("sectionHeaderHeight", topBarHeightDp)
                    putInt("sectionNavigationHeight", sectionNavigationHeightDp)
                }
            )

            putString("storagePathPrefix", storagePathPrefix)

            putBoolean("pageIsVisible", visible)
            MeasurementInfoArguments.addMeasurementArgs(this, measurementId)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A change in width alone sends nothing. Props are rebuilt from the current visible field,
        // so they replace any earlier pageIsVisible update.
        if (oldh != h) {
            setAppProperties(createProps(visible, h))
        }
        // Stored on every call, so pages attached later start with this height.
        lastScreenHeight = h
    }

    fun setVisibility(visible: Boolean) {

        // When the value is the same this is a no-op. Otherwise the field changes even while
        // detached, and the next attach's props use it.
        if (visible == this.visible) return
        this.visible = visible
        if (!isAttached) return

        // When no props have been set yet, fresh ones are built from the current height; otherwise
        // only the visibility key is changed in place.
        val props = getAppProperties() ?: createProps(visible, height)
        props.putBoolean("pageIsVisible", visible)
        setAppProperties(props)
    }

    fun setAttached(isAttached: Boolean) {
        this.isAttached = isAttached
    }
}
