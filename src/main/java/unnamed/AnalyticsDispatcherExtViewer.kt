package unnamed

import java.util.Date
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsEventConst
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle
import nl.pellatix.edition.ui.tabletedition.widget.EditionPageView

/**
 * The tablet edition viewer's events on the dispatcher it has (ui/tabletedition
 * EditionViewerActivity, viewmodel/tabletedition/viewmodel EditionViewerViewModel), with the names
 * and fields of the older domain.analytics.AnalyticsDispatcher's factories of the same name
 * (events/AnalyticsEvents.kt).
 */
private fun AnalyticsDispatcher.sendEvent(vararg pairs: Pair<String, String>) =
    trackEvent(PrimitiveBundle().apply { putStrings(*pairs) })

fun AnalyticsDispatcher.newSectionClickEvent(sectionTitle: String) =
    sendEvent("event" to "clicks", "section_section" to sectionTitle)

fun AnalyticsDispatcher.newTopBarClickEvent(title: String) =
    sendEvent("event" to "clicks", "top_navigation" to title)

/** Indices are zero-based and reported one-based: a swipe from 0 to 1 is sent as "1/2". */
fun AnalyticsDispatcher.newSwipePageEvent(fromPageIndex: Int, toPageIndex: Int) =
    sendEvent("event" to "navigate", "swipe" to "${fromPageIndex + 1}/${toPageIndex + 1}")

/** The screen name is the one the page itself reports (EditionPageView: its date format, page one-based). */
fun AnalyticsDispatcher.newEditionPageShownEvent(pageIndex: Int, editionDate: Date) =
    sendEvent(
        "event" to "screen_info",
        "page_type" to AnalyticsEventConst.PageType.HOME.key,
        "screen_name" to "${synchronized(EditionPageView.dateFormat) { EditionPageView.dateFormat.format(editionDate) }}/home/pagina_${pageIndex + 1}"
    )
