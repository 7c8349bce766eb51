package unnamed

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsEventConst
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle
import nl.pellatix.edition.domain.analytics.events.newBottomNavClickEvent
import nl.pellatix.edition.domain.analytics.events.newMenuLinkEvent
import nl.pellatix.edition.domain.analytics.events.newOnboardingFinishedEvent
import nl.pellatix.edition.domain.analytics.events.newSearchEvent
import nl.pellatix.edition.domain.analytics.events.newSearchScreenOpenEvent
import nl.pellatix.edition.domain.analytics.events.newSectionClickEvent
import nl.pellatix.edition.domain.analytics.events.newSimplePageShownEvent

/**
 * The older screens' events on the dispatcher they inject, built by the older
 * domain.analytics.AnalyticsDispatcher's factories of the same name (events/AnalyticsEvents.kt).
 */
private fun AnalyticsDispatcher.sendEvent(vararg pairs: Pair<String, String>) =
    trackEvent(PrimitiveBundle().apply { putStrings(*pairs) })

fun AnalyticsDispatcher.newSearchEvent(searchQuery: String) =
    trackOlderEvent { it.newSearchEvent(searchQuery) }

fun AnalyticsDispatcher.newSearchScreenOpenEvent() =
    trackOlderEvent { it.newSearchScreenOpenEvent() }

fun AnalyticsDispatcher.newOnboardingFinishedEvent() =
    trackOlderEvent { it.newOnboardingFinishedEvent() }

/**
 * Not built by the older factory of this name: its page type is the current AnalyticsEventConst's, of which the
 * older PageType holds four.
 */
fun AnalyticsDispatcher.newLiveFeedShownEvent(pageType: AnalyticsEventConst.PageType, screenName: String) =
    sendEvent("event" to "screen_info", "page_type" to pageType.key, "screen_name" to screenName)

fun AnalyticsDispatcher.newMenuLinkEvent(menuItemTitle: String) =
    trackOlderEvent { it.newMenuLinkEvent(menuItemTitle) }

/** No older factory of this name: the menu's own screen event, as the section/search screens send theirs (newSimplePageShownEvent). */
fun AnalyticsDispatcher.menuNavClickEvent() =
    trackOlderEvent { it.newSimplePageShownEvent("menu") }

/** No older factory of this name: the sections screen's screen event, named by its title (newSimplePageShownEvent). */
fun AnalyticsDispatcher.newSectionsScreenOpenEvent(title: String) =
    trackOlderEvent { it.newSimplePageShownEvent(title) }

/** No older factory of this name: a click on a section, as the older newSectionClickEvent. */
fun AnalyticsDispatcher.sectionNavClickEvent(sectionName: String) =
    trackOlderEvent { it.newSectionClickEvent(sectionName) }

fun AnalyticsDispatcher.newBottomNavClickEvent(itemTitle: String) =
    trackOlderEvent { it.newBottomNavClickEvent(itemTitle) }
