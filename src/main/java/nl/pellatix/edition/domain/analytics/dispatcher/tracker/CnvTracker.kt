/*
 * Sends analytics events for pages, page overviews and articles of the CNV edition through the
 * injected AnalyticsDispatcher. Each public method fills a PrimitiveBundle with an event name, a
 * page type, the dispatcher's current dark-mode flag and a "screen_name" path, then hands the
 * bundle to trackSimpleEvent. Dates come in two forms: a "yyyyMMdd" string that is parsed and
 * reformatted, or a Long that is formatted directly. Both forms end up as a Dutch long-form date
 * inside the screen name.
 */
package nl.pellatix.edition.domain.analytics.dispatcher.tracker

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsEventConst
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle

class CnvTracker @Inject constructor(private val dispatcher: AnalyticsDispatcher) {

    companion object {
        /**
         * The locale is lazy, but the formatter below reads it as soon as the companion object is
         * initialised, so it is created at that point.
         */
        private val nlLocale by lazy(LazyThreadSafetyMode.PUBLICATION) { Locale("nl") }
        /**
         * Writes the weekday name, day of month, month name and four-digit year in Dutch. This one
         * formatter instance is shared by every call in this class.
         */
        private val CNV_ARTICLE_DATE_FORMATTER = SimpleDateFormat("EEEE d MMMM yyyy", nlLocale)

        const val CONTENT_AUTHOR = "content_author"
        const val PAGE_NUMBER = "page_number"
        const val PAGE_CATEGORY = "page_category"
        const val PAGE_TITLE = "page_title"
        const val CONTENT_ID = "content_id"
        const val INTERACTION_TYPE = "interaction_type"
        const val PAGE_TYPE = "page_type"
    }

    /**
     * Parses a "yyyyMMdd" string and rewrites it in the long Dutch form. Returns null when the
     * input cannot be parsed, and the string templates that use it then insert the text "null".
     */
    private fun reformatCnvDate(cnvDateString: String): String? {
        return try {
            // A new parser is created on each call, so only the output formatter is shared.
            SimpleDateFormat("yyyyMMdd", nlLocale).parse(cnvDateString)
                ?.run { CNV_ARTICLE_DATE_FORMATTER.format(this) }
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Builds the fields shared by both page-open overloads. The page category is stored as both
     * title and category, and the page type is always HOME.
     */
    private fun assembleCnvPageOpenEvent(
        pageCategory: String,
        pageNum: Int,
        isNightModeEnabled: Boolean
    ): PrimitiveBundle {
        return PrimitiveBundle.newEventBundle().apply {
            putString("event", "screen_info")
            putString(PAGE_TYPE, AnalyticsEventConst.PageType.HOME.key)
            // Reads the dispatcher's flag directly, so the isNightModeEnabled argument has no
            // effect on the value sent.
            putString("dark_mode", dispatcher.isNightModeEnabled.toString())
            putInt(PAGE_NUMBER, pageNum)
            putString(PAGE_TITLE, pageCategory)
            putString(PAGE_CATEGORY, pageCategory)
        }
    }

    /**
     * For a string date: the screen name becomes "cnv/home/<long date>/pagina_<n>", so page 3 ends
     * in "pagina_3".
     */
    fun cnvPageOpenEvent(cnvDate: String, pageCategory: String, pageNum: Int) {
        dispatcher.trackSimpleEvent {
            assembleCnvPageOpenEvent(pageCategory, pageNum, dispatcher.isNightModeEnabled).apply {
                putString("screen_name", "cnv/home/${reformatCnvDate(cnvDate)}/pagina_$pageNum")
            }
        }
    }

    /**
     * For a Long date: DateFormat.format accepts a Number and reads it as milliseconds since the
     * epoch, so no parsing step is needed here.
     */
    fun cnvPageOpenEvent(cnvDate: Long, pageCategory: String, pageNum: Int) {
        dispatcher.trackSimpleEvent {
            assembleCnvPageOpenEvent(pageCategory, pageNum, dispatcher.isNightModeEnabled).apply {
                putString("screen_name", "cnv/home/${CNV_ARTICLE_DATE_FORMATTER.format(cnvDate)}/pagina_$pageNum")
            }
        }
    }

    /**
     * Sends a SECTION page view. The screen name holds only the reformatted date, and the article
     * title goes only into page_title.
     */
    fun cnvPageOverviewEvent(cnvDate: String, articleTitle: String) {
        dispatcher.trackSimpleEvent {
            PrimitiveBundle.newEventBundle()
                .also {
                    it.putString("event", "screen_info")
                    it.putString(PAGE_TYPE, AnalyticsEventConst.PageType.SECTION.key)
                    it.putString("screen_name", "cnv/page overview/${reformatCnvDate(cnvDate)}")
                    it.putString("dark_mode", dispatcher.isNightModeEnabled.toString())
                    it.putString(PAGE_TITLE, articleTitle)
                }
        }
    }

    /**
     * Sends an ARTICLE view. The title appears both in the screen name path and in page_title. The
     * articleId defaults to "1" when the caller omits it.
     */
    fun trackCnvArticleViewEvent(
            cnvDate: Long,
            articleTitle: String,
            contentAuthor: String,
            pageNumber: Int,
            pageCategory: String,
            articleId: String = "1",
            interactionType: CnvInteractionType
    ) {
        dispatcher.trackSimpleEvent {
            PrimitiveBundle.newEventBundle()
                    .also {
                        it.putString("event", "screen_info")
                        it.putString(PAGE_TYPE, AnalyticsEventConst.PageType.ARTICLE.key)
                        it.putString("screen_name", "cnv/article/${CNV_ARTICLE_DATE_FORMATTER.format(cnvDate)}/$articleTitle")
                        it.putString(CONTENT_AUTHOR, contentAuthor)
                        it.putString("dark_mode", dispatcher.isNightModeEnabled.toString())
                        it.putInt(PAGE_NUMBER, pageNumber)
                        it.putString(PAGE_CATEGORY, pageCategory)
                        it.putString(PAGE_TITLE, articleTitle)
                        it.putString(CONTENT_ID, articleId)
                        // Sends the enum's lowercase value rather than its name.
                        it.putString(INTERACTION_TYPE, interactionType.value)
                    }
        }
    }

    /**
     * Lists the gestures that can open an article, each paired with the string sent as
     * interaction_type.
     */
    enum class CnvInteractionType(val value: String) {
        ZOOM("zoom"), CLICK("click"), SWIPE("swipe")
    }
}
