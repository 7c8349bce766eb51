/*
 * Shows the articles of a classic newspaper edition in a horizontal pager, starting on the article
 * the caller opened and reporting a page number back when the user leaves. The launch intent
 * carries a bundle path, the opened article and a publication date. The bundle path goes to the
 * view model, whose view state drives a progress bar, an error dialog or the pager. Once the
 * sorted, filtered list lands in cnvArticles, the pager adapter, the toolbar's text-size button
 * and the back handling all read from it. The view model also receives open and swipe tracking
 * events.
 */
package nl.pellatix.edition.ui.cnv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import be.pellatix.android.news.mobilevk.R
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.common.extensions.lockOrientationForFeature
import nl.pellatix.common.ui.ViewState
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle
import nl.pellatix.domain.cnv.pdf.data.enity.CnvArticleDataWithPageNr
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.ui.RepositoryErrorDialogFragment as ErrorDialogFragment
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.util.RoboTestRunHelper
import nl.pellatix.edition.viewmodel.cnv.CnvArticleViewPagerViewModel
import nl.pellatix.feature.cnv.api.ClassicNewsPaperLauncher
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.jvm.jvmName

@AndroidEntryPoint(AppCompatActivity::class)
class CnvArticleDetailsActivity : Hilt_CnvArticleDetailsActivity(), ErrorHandlerDialogCallbacks {
    /**
     * Assigned only in initViewPager, so it stays uninitialized until the article list has loaded.
     */
    lateinit var viewPager: ViewPager2
    private val viewModel by viewModels<CnvArticleViewPagerViewModel>()

    /**
     * Stays null until the first successful load; every reader falls back to an empty or zero
     * result while it is null.
     */
    private var cnvArticles: List<CnvArticleDataWithPageNr>? = null

    /**
     * A missing extra yields null, which onCreate treats as an error instead of fetching.
     */
    private val articleDataBundlePath by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("ARTICLE_DATA_BUNDLE_PATH")
    }
    /**
     * Uses the typed getParcelableExtra overload from API 33 and the deprecated one below it; both
     * throw if the extra is absent.
     */
    private val articleData by lazy(LazyThreadSafetyMode.NONE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "ARTICLE_DATA_KEY",
                ArticleDataArticle::class.java
            )!!
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<ArticleDataArticle>("ARTICLE_DATA_KEY")!!
        }
    }
    /**
     * Defaults to -1 when the caller did not supply a date.
     */
    private val publicationDate by lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra("ARTICLE_PUBLICATION_DATE_KEY", -1L)
    }

    private fun initToolbar() {
        // Puts a Compose toolbar inside a view-based layout, with a logo, a back action and a
        // text-size button.
        val toolbar = findViewById<ComposeView>(R.id.cnvArticleDetailsToolbar)!!
        toolbar.setThemedContent {
            Toolbars.Toolbar(
                Toolbars.ToolbarConfiguration.ImageWithBackIcon(
                    drawable = R.drawable.logo_large_alternative,
                    onBackClicked = { backClicked() },
                    extraContent = { toolbarStyle ->
                        Box(
                            modifier = Modifier
                                .padding(start = 0.dp, top = 3.dp, end = 0.dp, bottom = 0.dp)
                                .fillMaxHeight()
                                .aspectRatio(1f, true),
                            contentAlignment = Alignment.TopStart
                        ) {
                            IconButton(onClick = {
                                val currentFragment =
                                    supportFragmentManager.findFragmentByTag("f" + viewPager.currentItem)
                                if (currentFragment is CnvArticleDetailsFragment) {
                                    currentFragment.toggleTextSizeUI()
                                }
                            }) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_text_size_scale),
                                    contentDescription = stringResource(R.string.Eom_CNV_articleDetail_textSizeButton_description),
                                    tint = toolbarStyle.toolbarNavigationIconTintColor
                                )
                            }
                        }
                    }
                ),
                Modifier,
                style = Toolbars.customToolbarStyles.entries.find {
                    it.key.java.isAssignableFrom(CnvArticleDetailsActivity::class.java)
                }?.key?.let {
                    Toolbars.customToolbarStyles[it]
                } ?: Toolbars.style,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones get a locked orientation, while tablets keep free rotation.
        if (!resources.getBoolean(R.bool.isTablet)) {
            lockOrientationForFeature(AppFeatureProvider.getInstance(this))
        }

        setContentView(R.layout.activity_cnv_article_detail_view_pager)

        initToolbar()

        // The observer is registered before the fetch below, so the Loading and result states that
        // fetch emits reach it.
        viewModel.viewState.observe(this) { state ->
            when (state) {
                is ViewState.Success -> {
                    // The list is sorted first and then filtered, so the pager keeps the sorted
                    // order without empty articles.
                    val items = viewModel.sortArticles(state.data)
                    cnvArticles = viewModel.filterEmptyArticles(items)
                    initViewPager()
                    showLoading(false)
                }

                is ViewState.Failure -> {
                    showDefaultError()
                }

                is ViewState.Loading -> {
                    showLoading(true)
                }
            }
        }

        articleDataBundlePath?.let {
            viewModel.fetchArticles(it)
        } ?: kotlin.run {
            showDefaultError()
        }

        RoboTestRunHelper.limitRuntimeForRoboCrawler(
            this,
            5000L
        )
    }

    private fun showLoading(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar)!!.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    private fun showDefaultError() {
        showLoading(false)
        val desc = getString(R.string.Default_error_description)
        val title = getString(R.string.Default_error_title)
        val btnText = getString(R.string.ArticleDetailSDK_Loader_error_close)
        // Shows only a negative button; pressing it reaches onDialogNegativeButtonPressed, which
        // closes the activity.
        ErrorDialogFragment.create(0, null, title = title, message = desc, negativeButtonText = btnText, negativeIntent = null, showPositiveButton = false, positiveButtonText = null)
            .show(supportFragmentManager, "")
    }

    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(fa) {
        /**
         * Returns zero pages until the articles arrive, so createFragment only runs once
         * cnvArticles is non-null.
         */
        override fun getItemCount(): Int = cnvArticles?.size ?: 0

        override fun createFragment(position: Int): Fragment {
            val fragment = CnvArticleDetailsFragment()
            cnvArticles?.let {
                // Each page gets the publication date and its own article through arguments, which
                // the fragment framework can restore after recreation.
                fragment.arguments =
                    CnvArticleDetailsFragment.createInstanceArgs(publicationDate, it[position])
            }
            return fragment
        }
    }

    private fun initViewPager() {
        val pagerAdapter = ScreenSlidePagerAdapter(this)
        viewPager = findViewById<ViewPager2>(R.id.pager)!!
        viewPager.adapter = pagerAdapter

        cnvArticles?.let {
            // Matches on equality with the launch article. For example, if the opened article sits
            // third in a five-item list, the index is 2. When no item matches, the index is 0.
            val currentItem =
                it.withIndex().firstOrNull { item -> item.value.articleDataArticle == articleData }?.index ?: 0
            // Passing false jumps straight to the page without a scroll animation.
            viewPager.setCurrentItem(currentItem, false)
            // This runs after setCurrentItem, so currentItem is the opened article's index, or 0
            // when that article is not in the list.
            viewModel.trackCnvArticleOpenEvent(publicationDate, viewPager.currentItem, articleData)
        }

        // Registered after the initial jump, so only later page changes are reported as swipes.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                cnvArticles?.get(position)?.let {
                    viewModel.trackCnvArticleSwipeEvent(
                        publicationDate,
                        position,
                        it.articleDataArticle
                    )
                }
            }
        })
    }

    internal fun backClicked() {
        // Returns the printed page number of the article on screen, so the caller can go to that
        // page. If no list has loaded, the value is 0.
        val pageNr = cnvArticles?.get(viewPager.currentItem)?.pageNr ?: 0
        val intent = Intent()
        intent.putExtra("page_nr", pageNr)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Routes the system back action through the same result path as the toolbar back icon.
     */
    override fun onBackPressed() {
        backClicked()
    }

    override fun onDialogNegativeButtonPressed(id: Int, args: Intent?) {
        finish()
    }

    override fun onDialogPositiveButtonPressed(id: Int) {
        //no-op
    }

    companion object {
        /**
         * The caller passes this activity's class name to the launcher, which builds the intent
         * with the extras read above.
         */
        fun createIntent(
            context: Context,
            publicationDate: Long,
            articleData: ArticleDataArticle,
            articleDataBundlePath: String?,
        ): Intent = ClassicNewsPaperLauncher.createCnvArticleIntent(
            context,
            CnvArticleDetailsActivity::class.jvmName,
            publicationDate,
            articleData,
            articleDataBundlePath
        )
    }
}
