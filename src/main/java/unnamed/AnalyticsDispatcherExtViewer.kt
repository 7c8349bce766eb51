package unnamed

import java.util.Date
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newEditionPageShownEvent
import nl.pellatix.edition.domain.analytics.events.newSectionClickEvent
import nl.pellatix.edition.domain.analytics.events.newSwipePageEvent
import nl.pellatix.edition.domain.analytics.events.newTopBarClickEvent

/**
 * The tablet edition viewer's events on the dispatcher it has (ui/tabletedition
 * EditionViewerActivity, viewmodel/tabletedition/viewmodel EditionViewerViewModel), built by the
 * older domain.analytics.AnalyticsDispatcher's factories of the same name (events/AnalyticsEvents.kt).
 */
fun AnalyticsDispatcher.newSectionClickEvent(sectionTitle: String) =
    trackOlderEvent { it.newSectionClickEvent(sectionTitle) }

fun AnalyticsDispatcher.newTopBarClickEvent(title: String) =
    trackOlderEvent { it.newTopBarClickEvent(title) }

fun AnalyticsDispatcher.newSwipePageEvent(fromPageIndex: Int, toPageIndex: Int) =
    trackOlderEvent { it.newSwipePageEvent(fromPageIndex, toPageIndex) }

fun AnalyticsDispatcher.newEditionPageShownEvent(pageIndex: Int, editionDate: Date) =
    trackOlderEvent { it.newEditionPageShownEvent(pageIndex, editionDate) }
