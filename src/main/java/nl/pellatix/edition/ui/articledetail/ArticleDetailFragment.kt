/*
 * Hosts the ArticleDetail React component and keeps its article prop in step with the articleData
 * property. articleInstance packs the base props into the arguments, onCreate copies them and adds
 * article, theme and app version, and onViewCreated starts React with that bundle. Each later
 * assignment of articleData with a different article id writes the new content into the same
 * bundle and pushes it to the running root view. A repeat of the same id is only logged.
 */
package nl.pellatix.edition.ui.articledetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import be.pellatix.android.news.mobilevk.R
import com.facebook.react.ReactRootView
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.AppFeature
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.ReactNativeHostFactory
import nl.pellatix.edition.repositories.article.RetrievedArticle

/**
 * This fragment holds the React view of the article detail page.
 */
@AndroidEntryPoint(Fragment::class)
class ArticleDetailFragment : Hilt_ArticleDetailFragment() {

    @Inject
    lateinit var appFeature: AppFeature

    private var reactRootView: ReactRootView? = null
    private var lastArticleId: String? = null
    private var initialAppProps: Bundle? = null

    /**
     * If set before onCreate, the bundle does not exist yet, but onCreate copies the stored value
     * in. If set before the view exists, only the bundle is updated and React starts with it.
     */
    var articleData: RetrievedArticle? = null
        set(value) {
            if (isNewArticleData(value)) {
                field = value
                onAppPropsUpdated()
            } else {
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(logger, null, "Article is the same, assuming no change", null, TolbaakenLogLevel.Debug)
                }
            }
        }

    /**
     * Compares ids, not content. With lastArticleId "a", data with id "a" gives false and leaves
     * the props alone, while id "b" gives true and records "b". Null data counts as id null, so
     * clearing is ignored until an article has been set.
     */
    private fun isNewArticleData(data: RetrievedArticle?): Boolean =
        data?.articleId.let { id ->
            (id != lastArticleId).also { articleHasChanged ->
                if (articleHasChanged) {
                    lastArticleId = id
                }
            }
        }

    private fun onAppPropsUpdated() {
        initialAppProps?.putString("article", articleData?.articleData)
        reactRootView?.setAppProperties(initialAppProps)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the arguments bundle so later puts do not change the stored arguments. The !!
        // throws unless the fragment was built with an appProps bundle, as articleInstance does.
        initialAppProps = Bundle(arguments?.getBundle("appProps")!!).apply {
            putString("article", articleData?.articleData)
            putString(
                "theme",
                if (isDarkModeEnabled()) "dark" else "light"
            )
            putString("appVersion", "5.84.0")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater
            .inflate(R.layout.fragment_article_detail, container, false)
            .also { rootView ->
                reactRootView =
                    rootView.findViewById<ReactRootView>(R.id.article_detail_rootview)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val reactNativeInstanceManager =
            ReactNativeHostFactory.getInstance(requireActivity()).reactNativeInstanceManager

        reactRootView?.rootViewGroup?.id = View.NO_ID

        // This is the entry point to RN. So, this will be the root of the RN's component hierarchy
        reactRootView!!.startReactApplication(
            reactNativeInstanceManager,
            "ArticleDetail",
            initialAppProps
        )
    }

    /**
     * Unmounts and drops the root view when the view goes away, so a later articleData assignment
     * only updates the bundle.
     */
    override fun onDestroyView() {
        reactRootView?.unmountReactApplication()
        reactRootView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        reactRootView?.unmountReactApplication()
        super.onDestroy()
    }

    companion object {

        fun articleInstance(
            context: Context,
            showAds: Boolean,
            showPlusLabel: Boolean,
            storagePathPrefix: String,
            pageViewId: String,
        ): ArticleDetailFragment {
            // The props hold the shared article detail values plus the ad, plus-label and page
            // view values. Article, theme and app version are added later, in onCreate.
            return ArticleDetailFragment().apply {
                arguments = bundleOf(
                    "appProps" to context
                        .createArticleDetailProps(storagePathPrefix).apply {
                            putBoolean("showAds", showAds)
                            putBoolean("showPlusLabel", showPlusLabel)
                            putString("pageViewId", pageViewId)
                        }
                )
            }
        }
    }
}
