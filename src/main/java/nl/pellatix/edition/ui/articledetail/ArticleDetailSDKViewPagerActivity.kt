/*
 * Hosts a swipeable pager of article pages built from the list the view model loads from the cache
 * directory. onCreate subscribes to that list, installs the back handler and pager, then starts
 * the fetch; a null list opens a blocking error dialog, while a real list builds the adapter and
 * page-change callback. Each page selection records the position, redraws the toolbar only for the
 * visible page and tracks the swipe. initToolbarWithData ignores pages that are off screen or
 * arrive before the pager and list exist. closeArticle returns the current page's section and
 * teaser indices as the activity result.
 */
package nl.pellatix.edition.ui.articledetail

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import be.pellatix.android.news.mobilevk.R
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.domain.eom.ArticleDetailDataUI
import nl.pellatix.edition.repositories.article.RetrievedArticle
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.viewmodel.ArticleDetailViewModel

@AndroidEntryPoint(AppCompatActivity::class)
abstract class ArticleDetailSDKViewPagerActivity : Hilt_ArticleDetailSDKViewPagerActivity(),
    ArticleDetailReactViewPagerListener {

    /**
     * Read once from the launch intent; it picks the starting page and marks the matching page as
     * the last accessed article.
     */
    private val teaserId by lazy {
        intent?.getStringExtra("teaserId") ?: ""
    }
    /**
     * Open so subclasses can change it; the value is passed to every native article fragment the
     * adapter creates.
     */
    open val showAds = true
    open val showPlusLabel = true
    private var viewPager: ViewPager2? = null
    private val viewModel: ArticleDetailViewModel by viewModels()
    /**
     * Null until the observer delivers a list; the adapter, toolbar and closeArticle all read it.
     */
    private var articles: List<ArticleDetailDataUI>? = null
    /**
     * Set in onPageSelected; until a page is selected it stays 0, so closeArticle reports the
     * first article.
     */
    private var currentPosition: Int = 0
    /**
     * Saved in onSaveInstanceState and restored in onCreate so it survives activity recreation.
     */
    private var loadedAtLeastOnce = false

    override fun initToolbarWithData(articleData: RetrievedArticle?, articleTeaserId: String?) {
        // Fragments can call this before onCreate has found the pager.
        if (viewPager == null) {
            // If we haven't initialized the viewpager yet, we're not ready to update the toolbar
            return
        }

        // Re-fetching makes the observer call initViewPager, which reselects a page and calls back
        // here.
        if (articles == null) {
            // if articles haven't been fetched yet, retry fetching them
            viewModel.fetchStoredArticles(cacheDir)
            return
        }

        // show the toolbar
        findViewById<ComposeView>(R.id.toolbar)?.visibility = View.VISIBLE

        val currentPage = viewPager!!.currentItem
        // Example: teaser ids [a, b, c] with current item 1; a call for "b" gives idx 1 and
        // continues, while "c" gives 2 and returns.
        val idx = articles?.indices?.firstOrNull { articles?.get(it)?.teaserId == articleTeaserId }

        if (idx == null || idx != currentPage) {
            // No need to update the toolbar if it's an offscreen page
            return
        }

        // Computed once, outside the composable, so the share icon's visibility is fixed for this
        // toolbar content.
        val isSharable = viewModel.isSharable(articleData)
        findViewById<ComposeView>(R.id.toolbar)?.setThemedContent {
            Toolbars.Toolbar(
                toolbarConfiguration = Toolbars.ToolbarConfiguration.ImageWithBackIcon(
                    drawable = R.drawable.logo_large_alternative,
                    onBackClicked = {
                        closeArticle()
                    },
                    extraContent = {
                        if (isSharable) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_social_share),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .clickable {
                                        // The lambda captures this page's articleData, so sharing
                                        // uses the page that drew the toolbar.
                                        onShareClicked(articleData)
                                    },
                                tint = it.toolbarNavigationIconTintColor
                            )
                        }
                    },
                ),
                modifier = Modifier,
                style =
                Toolbars.customToolbarStyles[
                    Toolbars.customToolbarStyles.keys.find {
                        // The first style key whose class this activity's runtime class extends
                        // wins; otherwise the base activity's key is used, then Toolbars.style.
                        it.java.isAssignableFrom(this@ArticleDetailSDKViewPagerActivity.javaClass)
                    } ?: ArticleDetailSDKViewPagerActivity::class
                ] ?: Toolbars.style
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the ViewModel callback before initializing the adapter
        viewModel.articles.observe(this) { newArticles ->
            if (newArticles == null) {
                // A null list means no stored data, so the user can only close the screen.
                showError()
            } else {
                initViewPager(newArticles)
            }
        }

        if (savedInstanceState != null) {
            loadedAtLeastOnce = savedInstanceState.getBoolean("loadedAtLeastOnce")
        }

        // Routing back presses through closeArticle makes sure the result intent is set before
        // finishing.
        onBackPressedDispatcher.addCallback(this) {
            closeArticle()
        }
        setContentView(R.layout.activity_article_detail_view_pager)

        viewPager = findViewById(R.id.pager)

        // Up to three pages on each side stay alive; their fragments may call initToolbarWithData,
        // which the index check filters out.
        viewPager!!.offscreenPageLimit = 3

        // Runs after the observer is registered, so the loaded list reaches initViewPager.
        viewModel.fetchStoredArticles(cacheDir)
    }

    private fun showError() {
        val tolbaakenLogger = Tolbaaken.logger
        if (tolbaakenLogger != null) {
            Tolbaaken.log(
                tolbaakenLogger,
                null,
                "no stored article detail data available",
                null,
                TolbaakenLogLevel.Error
            )
        }
        // Not cancelable; the close button is the only way out and it finishes the activity.
        AlertDialog.Builder(this@ArticleDetailSDKViewPagerActivity)
            .setTitle(
                resources.getString(R.string.ArticleDetailSDK_Loader_error_notFound)
            )
            .setMessage(
                resources
                    .getString(R.string.Default_error_description)
            )
            .setCancelable(false)
            .setNegativeButton(
                resources
                    .getString(R.string.Loader_error_close)
            ) { _, _ ->
                finish()
            }.show()
    }

    private fun initViewPager(newArticles: List<ArticleDetailDataUI>) {
        // Must be set before the adapter is attached, because getItemCount and createFragment
        // dereference it.
        articles = newArticles

        val pagerAdapter = ScreenSlidePagerAdapter(this)
        viewPager!!.adapter = pagerAdapter
        viewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                // FragmentStateAdapter tags its fragments "f" plus the item id, which by default
                // is the position; a page whose fragment isn't attached yet takes the else branch.
                val fragment = supportFragmentManager.findFragmentByTag("f$position")
                if (fragment is ArticleDetailFragment2) {
                    initToolbarWithData(fragment.articleData, fragment.articleDetailDataUI?.teaserId)
                    fragment.articleData?.let { article ->
                        val articleDetailData = newArticles[position]
                        // The route's tracking data is cast to Map<String, Any> without a check.
                        viewModel.trackEomArticleSwipe(
                            article.articleTitle,
                            article.articleTrackingData,
                            articleDetailData.articleDetailRouteArguments.trackingData as Map<String, Any>
                        )
                    }
                } else {
                    initToolbarWithData(null, null)
                }
            }
        })

        // Jumps straight to the launching article, which triggers onPageSelected; if no teaser id
        // matches, the pager stays on page 0.
        val newArticleIndex = newArticles.indices.firstOrNull { newArticles[it].teaserId == teaserId }
        if (newArticleIndex != null) {
            viewPager!!.setCurrentItem(newArticleIndex, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled child activity closes this screen as well, passing through closeArticle's
        // result.
        if (resultCode == RESULT_CANCELED) {
            closeArticle()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("loadedAtLeastOnce", loadedAtLeastOnce)
    }

    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(fa) {

        /**
         * The adapter only exists after initViewPager has set articles, so the list is non-null
         * here.
         */
        override fun getItemCount(): Int = articles!!.size

        override fun createFragment(position: Int): Fragment {
            val articleDetailRouteArguments = articles!![position].articleDetailRouteArguments
            val isLastAccessArticle = teaserId == articles!![position].teaserId
            // URLs containing "/article/" get the native fragment, and any other URL is shown in
            // the web fragment.
            return if (articleDetailRouteArguments.articleUrl.contains("/article/")) {
                ArticleDetailFragment2.articleInstance(
                    this@ArticleDetailSDKViewPagerActivity,
                    showAds,
                    showPlusLabel,
                    articles!![position],
                    isLastAccessArticle
                )
            } else {
                ArticleDetailWebFragment.newInstance(articleDetailRouteArguments.articleUrl)
            }
        }
    }

    internal fun onShareClicked(articleData: RetrievedArticle?) {
        val title = getString(R.string.ArticleDetail_share_title)
        val message = getString(R.string.Article_share_default_message)
        // A null result means nothing is shared and no click is tracked.
        val article =
            viewModel.getSocialShareData(articleData, title, message)
        if (article != null) {
            viewModel.trackArticleShareClickEvent(title, article.articleTrackingData)
            startActivity(
                viewModel.createShareIntent(article, title)
            )
        }
    }

    protected open fun closeArticle() {
        // Before any list arrives there is no current article, so the activity finishes without
        // setting a result.
        if (articles == null) {
            finish()
            return
        }
        // The launching screen can read the section and teaser indices of the page that is showing
        // when the article closes.
        val data = Intent()
        data.putExtra(
            "sectionIndex",
            articles!![currentPosition].sectionIndex
        )
        data.putExtra(
            "teaserIndex",
            articles!![currentPosition].teaserIndex
        )
        setResult(RESULT_OK, data)
        finish()
    }

    companion object
}
