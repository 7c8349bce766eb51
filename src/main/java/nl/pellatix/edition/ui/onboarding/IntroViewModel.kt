/*
 * Builds the onboarding intro body text as a Spanned, and sends page-shown and page-complete
 * analytics events when its lifecycle is created and destroyed. For AppFeature.Live the live
 * subline string is parsed as HTML directly. Otherwise the edition subline first has its markers
 * rewritten into HTML by getFormattedEditionText, and is then parsed. The lifecycle events only
 * arrive once the instance is registered as an observer on a lifecycle. Observable calls are
 * delegated to the given BaseObservable.
 */
package nl.pellatix.edition.ui.onboarding

import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.AppFeature
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.events.newOnboardingPageCompleteEvent
import nl.pellatix.edition.domain.analytics.events.newOnboardingPageShownEvent

class IntroViewModel(
    resources: Resources,
    appFeature: AppFeature,
    private val analyticsDispatcher: AnalyticsDispatcher,
    baseObservable: BaseObservable = BaseObservable()
) : ViewModel(), LifecycleObserver, Observable by baseObservable {

    companion object{
        private const val HTML_DOUBLE_MARKER = "**"
        private const val HTML_START_TAG = "<strong>"
        private const val HTML_END_TAG = "</strong>"
    }

    /**
     * Computed once at construction, so the text follows the resources and feature passed in at
     * that moment.
     */
    val bodyText: Spanned = if (appFeature == AppFeature.Live) {
        getSpanFromHtml(resources.getString(R.string.Onboarding_live_intro_subline))
    } else {
        val rawHtml = resources.getString(R.string.Onboarding_edition_intro_subline)
        val formatted = getFormattedEditionText(rawHtml)
        getSpanFromHtml(formatted)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated() {
        // Both lifecycle events carry the page id "intro", so the shown and complete events for
        // this page can be matched.
        analyticsDispatcher.newOnboardingPageShownEvent("intro")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed() {
        analyticsDispatcher.newOnboardingPageCompleteEvent("intro")
    }

    /** Replaces the double asterisk markers in the edition intro string with strong html markers,
     * and changes the \n characters into <br /> tags.
     * Beware, this assumes the double asterisks are always used in pairs! */
    fun getFormattedEditionText(base: String): String {
        // Newlines are turned into tags first, because HTML parsing would otherwise fold them into
        // plain whitespace.
        var formattedHtml = base.replace("\n", "<br />")
        var htmlMarkerCount = 0
        // Each pass replaces only the first remaining marker and alternates start and end tags.
        // For example "a **b** c" becomes "a <strong>b</strong> c".
        while (formattedHtml.contains(HTML_DOUBLE_MARKER)) {
            val replaceString: String
            if (htmlMarkerCount % 2 == 0) {
                replaceString = HTML_START_TAG
            } else {
                replaceString = HTML_END_TAG
            }

            formattedHtml = formattedHtml.replaceFirst(HTML_DOUBLE_MARKER, replaceString)

            htmlMarkerCount++
        }

        return formattedHtml
    }

    @Suppress("DEPRECATION")
    private fun getSpanFromHtml(text: String): Spanned {
        // there are two "fromHtml" methods. One is deprecated since api level 24, so we're using it conditionally:
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // With this flag, paragraphs are separated by a single line break instead of a blank
            // line.
            Html.fromHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
        } else {
            Html.fromHtml(text)
        }
    }

}
