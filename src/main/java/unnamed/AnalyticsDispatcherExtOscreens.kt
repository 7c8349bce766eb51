package unnamed

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsEventConst
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle

/**
 * The older screens' events on the dispatcher they inject, with the names and fields of the older
 * domain.analytics.AnalyticsDispatcher's factories of the same name (events/AnalyticsEvents.kt).
 */
private fun AnalyticsDispatcher.sendEvent(vararg pairs: Pair<String, String>) =
    trackEvent(PrimitiveBundle().apply { putStrings(*pairs) })

fun AnalyticsDispatcher.newSearchEvent(searchQuery: String) =
    sendEvent("event" to "search", "query" to searchQuery)

fun AnalyticsDispatcher.newSearchScreenOpenEvent() =
    sendEvent("event" to "screen_info", "page_type" to AnalyticsEventConst.PageType.OTHER.key, "screen_name" to "zoekpagina")

fun AnalyticsDispatcher.newOnboardingFinishedEvent() =
    sendEvent("event" to "onboarding", "onboarding_finished" to "finished")

fun AnalyticsDispatcher.newLiveFeedShownEvent(pageType: AnalyticsEventConst.PageType, screenName: String) =
    sendEvent("event" to "screen_info", "page_type" to pageType.key, "screen_name" to screenName)

fun AnalyticsDispatcher.newMenuLinkEvent(menuItemTitle: String) =
    sendEvent("event" to "clicks", "meer" to menuItemTitle)

/** No older factory of this name: the menu's own screen event, as the section/search screens send theirs. */
fun AnalyticsDispatcher.menuNavClickEvent() =
    sendEvent("event" to "screen_info", "page_type" to AnalyticsEventConst.PageType.OTHER.key, "screen_name" to "menu")

/** No older factory of this name: the sections screen's screen event, named by its title. */
fun AnalyticsDispatcher.newSectionsScreenOpenEvent(title: String) =
    sendEvent("event" to "screen_info", "page_type" to AnalyticsEventConst.PageType.OTHER.key, "screen_name" to title)

/** No older factory of this name: a click on a section, as the older newSectionClickEvent. */
fun AnalyticsDispatcher.sectionNavClickEvent(sectionName: String) =
    sendEvent("event" to "clicks", "section_section" to sectionName)

fun AnalyticsDispatcher.newBottomNavClickEvent(itemTitle: String) =
    sendEvent("event" to "clicks", "navigation_bar" to itemTitle)
