/*
 * Builds analytics events as extension functions on AnalyticsDispatcher and hands each one to
 * trackEvent. Every public builder passes a lambda to sendSimpleEvent, which wraps it in a
 * BaseAnalyticsEvent. Each lambda is given an EventFactory, asks it for a fresh event bundle and
 * fills it with an "event" name plus that event's parameters. copyFromMap and copyFromBundle
 * flatten nested tracking data into keys joined by EVENT_KEY_SEPARATOR. newExternalAnalyticsEvent
 * takes loosely typed data, such as a React Native map, and routes it to one of the specific
 * builders depending on which keys it contains.
 */
package nl.pellatix.edition.domain.analytics.events

import android.os.Bundle
import com.facebook.react.bridge.ReadableMap
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.repositories.analytics.EventFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Joins a parent key and a child key when nested data is flattened, so prefix "grid" and key "row"
 * become "grid_row".
 */
const val EVENT_KEY_SEPARATOR = "_"
/**
 * Placeholder written in place of a missing optional value, such as an absent teaser type or a CNV
 * date that could not be parsed.
 */
private const val NOT_APPLICABLE = "nvt"

/**
 * Built once, on first use. In PUBLICATION mode, threads that race on the first access may each
 * build a Locale, but only one instance is kept.
 */
private val nlLocale by lazy(LazyThreadSafetyMode.PUBLICATION) { Locale("nl") }

/**
 * The lambda does not run here. It is stored in a BaseAnalyticsEvent that is passed to trackEvent,
 * and the bundle is only filled when the lambda is invoked with an EventFactory.
 */
private fun AnalyticsDispatcher.sendSimpleEvent(createEvent: (EventFactory) -> PrimitiveBundle) {
    trackEvent(BaseAnalyticsEvent(createEvent))
}

/**
 * articleKey may be null and is passed to putString unchanged. newExternalAnalyticsEvent builds it
 * as "home/pagina_N/artikel_M".
 */
fun AnalyticsDispatcher.newArticleClickEvent(articleKey: String?) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "clicks")
        putString("article", articleKey)
    }
}

fun AnalyticsDispatcher.newSectionClickEvent(sectionTitle: String) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "clicks")
        putString("section_section", sectionTitle)
    }
}

fun AnalyticsDispatcher.newBottomNavClickEvent(itemTitle: String) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "clicks")
        putString("navigation_bar", itemTitle)
    }
}

/**
 * A null section or teaserType is sent as "nvt", so both keys are always present in the bundle.
 */
fun AnalyticsDispatcher.newLiveTeaserClickEvent(
    position: Double,
    page: String,
    section: String?,
    teaserType: String?,
) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "clicks")
        putDouble("position", position)
        putString("page", page)
        putString("section_start", section ?: NOT_APPLICABLE)
        putString("teaser_type", teaserType ?: NOT_APPLICABLE)
    }
}

fun AnalyticsDispatcher.newCnvTeaserClickEvent() = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "clicks")
        putString("teaser", "cnv teaser")
    }
}

fun AnalyticsDispatcher.newMenuLinkEvent(menuItemTitle: String) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "clicks")
        putString("meer", menuItemTitle)
    }
}

fun AnalyticsDispatcher.newPushCategoryToggleEvent(
    location: String,
    pushCategoryTitle: String,
    isChecked: Boolean,
) = sendSimpleEvent {
    // The toggle state chooses the parameter key itself, and the location is its value. For
    // example, isChecked true with location "settings" gives pushnotification_on=settings.
    val param = if (isChecked) {
        "pushnotification_on"
    } else {
        "pushnotification_off"
    }
    it.newEventBundle().apply {
        putString("event", "clicks")
        putString(param, location)
        putString("pushnotification_title", pushCategoryTitle)
    }
}

fun AnalyticsDispatcher.newTopBarClickEvent(title: String) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "clicks")
        putString("top_navigation", title)
    }
}

fun AnalyticsDispatcher.newGoalAlertToggleOnEvent() = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "push_settings")
        putString("type", "goal-alert")
        putString("action", "turn on")
    }
}

/**
 * Picks one of two fixed events that differ only in their "action" value, "turn on" or "turn off".
 */
fun AnalyticsDispatcher.newGoalAlertToggleEvent(enabled: Boolean) =
    if (enabled) newGoalAlertToggleOnEvent() else newGoalAlertToggleOffEvent()

fun AnalyticsDispatcher.newGoalAlertToggleOffEvent() = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "push_settings")
        putString("type", "goal-alert")
        putString("action", "turn off")
    }
}

fun AnalyticsDispatcher.newFontScaleChangedEvent(fontScale: Float) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "select_font_size_factor")
        // The scale is sent as its string form, so 1.15f becomes "1.15".
        putString("font_size_factor", fontScale.toString())
    }
}

fun AnalyticsDispatcher.newDialogMessageEvent(category: DialogMessageCategory, messageText: String) =
    sendSimpleEvent {
        it.newEventBundle().apply {
            putString("event", category.categoryName)
            putString("message", messageText)
        }
    }

fun AnalyticsDispatcher.newSwipePageEvent(fromPageIndex: Int, toPageIndex: Int) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "navigate")
        // The indices are zero-based but are reported one-based. A swipe from 0 to 1 is sent as
        // "1/2".
        putString("swipe", "${fromPageIndex + 1}/${toPageIndex + 1}")
    }
}

fun AnalyticsDispatcher.newOnboardingFinishedEvent() = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "onboarding")
        putString("onboarding_finished", "finished")
    }
}

fun AnalyticsDispatcher.newOnboardingPageShownEvent(pageKey: String) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "onboarding")
        putString("onboarding_page_show", pageKey)
    }
}

fun AnalyticsDispatcher.newOnboardingPageCompleteEvent(pageKey: String) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "onboarding")
        putString("onboarding_page_complete", pageKey)
    }
}

fun AnalyticsDispatcher.newPdfEvent(eventName: String, bundleFromPdf: Bundle) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", eventName)
        // Each value is handed to putSanitized as it is. Nested bundles are not flattened here,
        // unlike in newSeductionEvent and newTemptationEvent.
        bundleFromPdf.keySet().forEach { key ->
            putSanitized(key, bundleFromPdf.get(key))
        }
    }
}

fun AnalyticsDispatcher.newPushOpenEvent(pushMessage: String, tagsJson: String) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "push_open")
        putString("open", "open")
        putString("title", pushMessage)
        putString("tags", tagsJson)
    }
}

fun AnalyticsDispatcher.newPushShowEvent(pushMessage: String, tagsJson: String) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "push")
        putString("shown", "shown")
        putString("title", pushMessage)
        putString("tags", tagsJson)
    }
}

fun AnalyticsDispatcher.newPushGoalAlertOpenEvent(
    deeplink: String,
    resNotificationId: String,
    title: String,
    imageUrl: String,
    videoUrl: String,
    tagsJson: String,
) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "push_open")
        // The "type" value is always GOAL_ALERT. Only the other six values come from the caller.
        putStrings(
            "dl" to deeplink,
            "title" to title,
            "imgr" to imageUrl,
            "vidr" to videoUrl,
            "type" to "GOAL_ALERT",
            "RES_NOTIF_ID" to resNotificationId,
            "tags" to tagsJson
        )
    }
}

/**
 * When no pageType is given, the page is reported as OTHER.
 */
fun AnalyticsDispatcher.newSimplePageShownEvent(
    screenName: String,
    pageType: PageType = PageType.OTHER,
) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "screen_info")
        putString("page_type", pageType.key)
        putString("screen_name", screenName)
    }
}

fun AnalyticsDispatcher.newEditionPageShownEvent(pageIndex: Int, editionDate: Date) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "screen_info")
        putString("page_type", PageType.HOME.key)
        putString(
            "screen_name",
            "${it.dateFormat.format(editionDate)}/home/pagina_${pageIndex + 1}"
        )
    }
}

fun AnalyticsDispatcher.newLiveFeedShownEvent(pageType: PageType, feedName: String) =
    sendSimpleEvent {
        it.newEventBundle().apply {
            putString("event", "screen_info")
            putString("page_type", pageType.key)
            putString("screen_name", feedName)
        }
    }

/**
 * Recursively flattens a map into the bundle. A null map adds nothing, and null keys are skipped.
 * Nested maps and bundles add their parent's key as a prefix, so {"a": {"b": 1}} is stored as
 * "a_b" = 1.
 */
private fun PrimitiveBundle.copyFromMap(data: Map<*, *>?, prefix: String? = null) {
    data ?: return
    data.entries.forEach { (key, value) ->
        key ?: return@forEach

        // At top level there is no prefix, so the key is stored as key.toString() without a
        // separator.
        val combinedKey = prefix?.let { "${it}$EVENT_KEY_SEPARATOR$key" } ?: key.toString()
        when (value) {
            is Map<*, *> -> copyFromMap(value, combinedKey)
            is Bundle -> copyFromBundle(value, combinedKey)
            else -> putSanitized(combinedKey, value)
        }
    }
}

/**
 * Same flattening as copyFromMap, but over a Bundle's keys. Nested maps inside a bundle are also
 * flattened, because the two functions call each other.
 */
private fun PrimitiveBundle.copyFromBundle(data: Bundle, prefix: String? = null) {
    data.keySet().forEach { key ->
        key ?: return@forEach

        val combinedKey = prefix?.let { "${it}$EVENT_KEY_SEPARATOR$key" } ?: key
        when (val value = data.get(key)) {
            is Map<*, *> -> copyFromMap(value, combinedKey)
            is Bundle -> copyFromBundle(value, combinedKey)
            else -> putSanitized(combinedKey, value)
        }
    }
}

fun AnalyticsDispatcher.newArticleViewEvent(
    articleTitle: String,
    articleTrackingData: Map<*, *>?,
    gridClickTrackingData: Map<*, *>?,
) {
    // Without article tracking data, no event is sent at all. An error is logged, but only if
    // Tolbaaken has a logger set.
    if (articleTrackingData == null) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(
                logger,
                null,
                "Expecting trackingData key on articleTrackingData: $articleTrackingData",
                null,
                TolbaakenLogLevel.Error,
            )
        }
        return // trackingData seems to be missing
    }

    sendSimpleEvent {
        it.newEventBundle().apply {
            putString("event", "screen_info")
            putString("page_type", PageType.ARTICLE.key)
            // Article data is copied first, then grid click data, then screen_name is put last. A
            // null gridClickTrackingData adds nothing.
            copyFromMap(articleTrackingData)
            copyFromMap(gridClickTrackingData)

            val screenName = TrackingUtils.parseLiveScreenName(
                articleTitle,
                articleTrackingData,
            )
            putString("screen_name", screenName)
        }
    }
}

fun AnalyticsDispatcher.newSearchScreenOpenEvent() = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "screen_info")
        putString("page_type", PageType.OTHER.key)
        putString("screen_name", "zoekpagina")
    }
}

/**
 * Turns an eight-digit year-month-day string into a long Dutch date with weekday and month name.
 * It returns null when parsing throws ParseException or yields no date. Both formatters are
 * created on each call, so no SimpleDateFormat instance is shared between threads.
 */
private fun reformatCnvDate(cnvDate: String): String? {
    var formattedCnvDate: String? = null
    try {
        val originalFormat = SimpleDateFormat("yyyyMMdd", nlLocale)
        val targetFormat = SimpleDateFormat("EEEE d MMMM yyyy", nlLocale)

        val date: Date? = originalFormat.parse(cnvDate)
        if (date != null) {
            formattedCnvDate = targetFormat.format(date)
        }
    } catch (_: ParseException) {
    }
    return formattedCnvDate
}

fun AnalyticsDispatcher.newCnvPageOpenEvent(cnvDate: String, pageIndex: Int) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "screen_info")
        putString("page_type", PageType.HOME.key)
        putString(
            "screen_name",
            "cnv/home/${reformatCnvDate(cnvDate) ?: NOT_APPLICABLE}/pagina_${pageIndex + 1}",
        )
    }
}

fun AnalyticsDispatcher.newCnvPageOverviewEvent(cnvDate: String) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "screen_info")
        putString("page_type", PageType.SECTION.key)
        putString(
            "screen_name",
            "cnv/page overview/${
                reformatCnvDate(cnvDate) ?: NOT_APPLICABLE
            }",
        )
    }
}

fun AnalyticsDispatcher.newCnvArticleViewEvent(
    cnvDate: String,
    articleTitle: String,
    contentAuthor: String,
) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "screen_info")
        putString("page_type", PageType.ARTICLE.key)
        putString("content_author", contentAuthor)
        putString(
            "screen_name",
            "cnv/article/${reformatCnvDate(cnvDate) ?: NOT_APPLICABLE}/$articleTitle",
        )
    }
}

/**
 * The event data is a flat string map, so copyFromMap stores each entry under its own key with no
 * prefix.
 */
fun AnalyticsDispatcher.newPlainEvent(eventName: String, eventData: Map<String, String>) =
    sendSimpleEvent {
        it.newEventBundle().apply {
            putString("event", eventName)
            copyFromMap(eventData)
        }
    }

fun AnalyticsDispatcher.newSearchEvent(searchQuery: String) = sendSimpleEvent {
    it.newEventBundle().apply {
        putString("event", "search")
        putString("query", searchQuery)
    }
}

fun AnalyticsDispatcher.newSeductionEvent(eventName: String, bundleFromSeduction: Bundle) =
    sendSimpleEvent {
        it.newEventBundle().apply {
            putString("event", eventName)
            copyFromBundle(bundleFromSeduction)
        }
    }

fun AnalyticsDispatcher.newArticleShareClickEvent(articleTitle: String, articleTrackingData: Map<*, *>?) =
    sendSimpleEvent {
        it.newEventBundle().apply {
            putString("event", "share")
            // Unlike newArticleViewEvent, a null articleTrackingData does not stop the event. It
            // is passed to parseLiveScreenName as it is.
            putString(
                "social_screen_name",
                TrackingUtils.parseLiveScreenName(
                    articleTitle,
                    articleTrackingData,
                )
            )
        }
    }

fun AnalyticsDispatcher.newTemptationEvent(eventName: String, eventData: Bundle) =
    sendSimpleEvent {
        it.newEventBundle().apply {
            putString("event", eventName)
            copyFromBundle(eventData)
        }
    }

fun AnalyticsDispatcher.newExternalAnalyticsEvent(externalTrackingData: ReadableMap) {
    // toHashMap converts the React Native map into plain Kotlin values. Numbers coming from
    // JavaScript arrive as Double, which the checks below rely on.
    newExternalAnalyticsEvent(externalTrackingData.toHashMap())
}

// Returns the value stored under the key, or the default when it is missing or null
private fun <T> Map<String, *>.optValue(key: String, defaultValue: T): T =
    (this[key] as T?) ?: defaultValue

fun AnalyticsDispatcher.newExternalAnalyticsEvent(externalTrackingData: Map<String, Any>) {
    // The branch order decides which event is sent. topBarValue wins over everything else, and
    // gridIndex or pageIndex is checked before page and position.
    when {
        externalTrackingData.containsKey("topBarValue") ->
            newTopBarClickEvent(externalTrackingData["topBarValue"] as String)

        externalTrackingData.containsKey("gridIndex") || externalTrackingData.containsKey("pageIndex") -> {
            // The "pageIndex" key supplies the page and "gridIndex" the item. Both must be
            // Doubles, otherwise nothing is sent. For example, 0.0 and 2.0 give
            // "home/pagina_1/artikel_3", and fractions are truncated by toInt.
            val gridIndex = externalTrackingData["pageIndex"] as? Double
            val colIndex = externalTrackingData["gridIndex"] as? Double
            val pageIndex = gridIndex?.toInt()
            val itemIndex = colIndex?.toInt()
            if (pageIndex != null && itemIndex != null) {
                val articleKey = "home/pagina_${pageIndex + 1}/artikel_${itemIndex + 1}"
                newArticleClickEvent(articleKey)
            }
        }

        externalTrackingData.containsKey("page") && externalTrackingData.containsKey("position") -> {
            val position = externalTrackingData.optValue<Number>("position", -1.0).toDouble()
            val page = externalTrackingData.optValue("page", "")
            val section = externalTrackingData.optValue<String?>("section", null)
            val teaserType = externalTrackingData.optValue<String?>("teaserType", null)
            newLiveTeaserClickEvent(position, page, section, teaserType)
        }

        else -> {
            // When no branch matches, the data is dropped and a warning is logged, but only if a
            // logger is set.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "WebView needs topBarValue or (gridIndex and pageIndex) for analytics",
                    null,
                    TolbaakenLogLevel.Warn,
                )
            }
        }
    }
}
