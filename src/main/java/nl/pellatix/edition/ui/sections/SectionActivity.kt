/*
 * Shows one section's article feed: onCreate places an ArticlesFeedFragment into the layout's
 * container, built from the section id and title that createIntent stores as intent extras. The
 * extra keys in createIntent and in the lazy properties must match. React Native feed callbacks
 * that reach the activity are forwarded to the fragment currently in that container. Back press
 * closes through finish, which adds a slide-out animation.
 */
package nl.pellatix.edition.ui.sections

import android.content.Context
import android.content.Intent
import android.os.Bundle
import be.pellatix.android.news.mobilevk.R
import com.facebook.react.ReactRootView
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.ui.FeedReactNativeCallbacks
import nl.pellatix.edition.ui.livefeed.ArticlesFeedFragment
import nl.pellatix.edition.ui.sections.model.SectionUiModel
import nl.pellatix.edition.ui.shared.react.BaseReactFragmentActivity

@AndroidEntryPoint(BaseReactFragmentActivity::class)
class SectionActivity : Hilt_SectionActivity(), FeedReactNativeCallbacks {

    private val sectionId: String? by lazy(LazyThreadSafetyMode.NONE) {
        intent.extras?.getString("section_id")
    }
    private val sectionTitle: String? by lazy(LazyThreadSafetyMode.NONE) {
        intent.extras?.getString("section_title")
    }

    private var reactRootView : ReactRootView? = null

    override fun getReactRootView(): ReactRootView? = reactRootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sections)

        openLiveFeedSection()
    }

    fun openLiveFeedSection() {
        // A null id or title is interpolated as the text "null", so the path and title passed here
        // are never null.
        val liveFeedFragment = ArticlesFeedFragment.newInstance(
            path = "section/$sectionId/4",
            title = "$sectionTitle",
            toolbarColor = R.color.sections_toolbar,
            showUp = true
        )
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container_view, liveFeedFragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Closes the activity directly instead of popping the back-stack entry added above.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }

    companion object {
        fun createIntent(context: Context, section: SectionUiModel): Intent {
            val intent = Intent(context, SectionActivity::class.java)
            intent.putExtra("section_id", section.id)
            intent.putExtra("section_title", section.title)
            return intent
        }
    }

    override fun onPullToRefresh(
        successCallback: (() -> Unit),
        errorCallback: ((Throwable) -> Unit)
    ) {
        val reactNativeCallbacksFragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view)

        // Delegates only when the container's fragment belongs to this activity and implements
        // FeedReactNativeCallbacks; an attached fragment of another type gets neither callback
        // invoked.
        if (reactNativeCallbacksFragment?.activity == this) {
            (reactNativeCallbacksFragment as? FeedReactNativeCallbacks)?.let {
                it.onPullToRefresh(successCallback, errorCallback)
            }
        } else {
            // With no attached fragment, the refresh is reported as successful at once.
            successCallback()
        }
    }

    override fun onLoadMoreClicked(id: String, url: String) {
        val reactNativeCallbacksFragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view)

        // Unlike pull-to-refresh there is no fallback, so the click is dropped when no attached
        // fragment takes it.
        if (reactNativeCallbacksFragment?.activity == this) {
            (reactNativeCallbacksFragment as? FeedReactNativeCallbacks)?.let {
                it.onLoadMoreClicked(id, url)
            }
        }
    }

}
