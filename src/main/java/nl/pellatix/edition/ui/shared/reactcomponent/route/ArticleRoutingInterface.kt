package nl.pellatix.edition.ui.shared.reactcomponent.route

import android.app.Activity
import com.facebook.react.bridge.ReadableMap
import nl.pellatix.edition.domain.articledetail.ArticleImage
import nl.pellatix.edition.domain.articledetail.ArticleMetaData

/**
 * Callbacks that open articles, URLs and images from a given activity. Each takes the caller's
 * activity and an animated flag, and onArticleReady may be left unimplemented.
 */
interface ArticleRoutingInterface {

    /**
     * Open article for given articleUrl
     *
     * The storagePathPrefix will be used to communicate the app to which environment the requested
     * resources belong.
     */
    fun openArticle(articleUrl: String, storagePathPrefix: String, fromActivity: Activity, animated: Boolean)

    /**
     * Open a webpage depending on urlString
     */
    fun openUrlString(urlString: String, fromActivity: Activity, animated: Boolean)

    /**
     * Open a url depending on type
     *
     * @return `true` if we successfully opened the url, `false` if we couldn't determine how we should open an url.
     */
    fun openUrl(url: String, type: String, config: ReadableMap, fromActivity: Activity, animated: Boolean): Boolean

    /**
     * Open an image, optionally together with the other images
     */
    fun openImage(image: ArticleImage, images: Array<ArticleImage>?, storagePathPrefix: String, fromActivity: Activity, animated: Boolean)

    /**
     * Called when the metadata of an article is ready; does nothing by default
     */
    fun onArticleReady(metaData: ArticleMetaData, fromActivity: Activity, animated: Boolean) {}
}
