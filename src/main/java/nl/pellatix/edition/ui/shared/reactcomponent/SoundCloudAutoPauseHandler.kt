/*
 * Blanks a WebView while its activity is stopped, then asks the owner through setUrl to reload the
 * remembered URL when the activity starts again. A paused flag, shared by both paths, makes each
 * transition run only once per stop or start.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import nl.pellatix.common.extensions.findActivity

/**
 * Will pause / resume the web view along with the activity lifecycle. Loads "about:blank" when the
 * activity is stopped and restores the actual [contentUrl] through [setUrl] when started again.
 */
class SoundCloudAutoPauseHandler(
    private val webView: WebView,
    private val setUrl: (String) -> Unit
) : LifecycleObserver {

    /**
     * The WebView's context must resolve to an AppCompatActivity, otherwise this cast throws
     * during construction.
     */
    private val activity = webView.context.findActivity() as AppCompatActivity
    private var contentUrl: String? = null
    private var paused = false

    init {
        activity.lifecycle.addObserver(this)
    }

    fun setContentUrl(value: String?) {
        if (contentUrl != value) {
            contentUrl = value
            // While the activity is stopped, the new URL is only stored; it reaches the page on
            // the next start through setUrl.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                webView.loadUrl(contentUrl ?: "about:blank")
            }
        }
    }

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun event() {
        when (activity.lifecycle.currentState) {
            Lifecycle.State.STARTED -> resumeJavaScripts()
            Lifecycle.State.CREATED -> stopJavaScripts()
            else -> { /* Do nothing */
            }
        }
    }

    private fun resumeJavaScripts() {
        if (!paused) {
            return
        }
        // A null URL skips setUrl but still clears paused.
        contentUrl?.also(setUrl)
        paused = false
    }


    private fun stopJavaScripts() {
        if (paused) {
            return
        }
        webView.loadUrl("about:blank")
        paused = true

    }
}
