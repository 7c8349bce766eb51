/*
 * Declares the navigation targets that RoutingModule drives, together with a shared instance built
 * from a Context.
 */
package nl.pellatix.edition.ui.shared.reactcomponent.route

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import nl.pellatix.common.utils.SingletonHolder
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.domain.articledetail.ArticleImage

interface SwitchBoard {
    /**
     * The creator lambda builds a SwitchBoardImpl from the AppFeatureProvider obtained for the
     * given Context.
     */
    companion object: SingletonHolder<SwitchBoard, Context>({
        val featureProvider = AppFeatureProvider.getInstance(it)
        SwitchBoardImpl(featureProvider)
    })

    /**
     * data is the raw route map from JavaScript, including its "_id" key.
     */
    fun openRoute(context: FragmentActivity, route: Route, data: Map<*,*>)
    fun openRouteWithFragment(context: AppCompatActivity, route: Route, data: Map<*,*>)
    fun openDossierFeed(context: AppCompatActivity, url: String)
    fun openArticle(context: Context, args: ArticleDetailRouteArguments)
    fun openImageViewer(context: Context, image: ArticleImage, images: Array<out ArticleImage>, storagePathPrefix: String)
    fun openEdition(context: Context, editionId: String)
}
