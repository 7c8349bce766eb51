/*
 * Builds an Intent for an activity named by a string: the class is looked up by reflection, then
 * the publication date, article data and bundle path are stored under fixed extra keys for the
 * receiving activity to read.
 */
package nl.pellatix.pdfviewer.lib.presentation.api

import android.content.Context
import android.content.Intent

import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle

/**
 * Builds the intent for the article details activity, resolved by its class name, with the article extras attached.
 */
@Deprecated("This file should not be here, nor should we hardcode that Android activity is being launched to inflate the article from.")
object ClassicNewsPaperLauncher {
    fun createCnvArticleIntent(
        context: Context,
        articleDetailsActivity: String = "nl.pellatix.edition.ui.cnv.CnvArticleDetailsActivity",
        publicationDate: Long?,
        articleData: ArticleDataArticle,
        articleDataBundlePath: String?
    ): Intent {
        // Throws ClassNotFoundException when the name matches no class on the classpath, so a
        // missing activity fails here rather than at launch.
        val clazz: Class<*> = Class.forName(articleDetailsActivity)
        val intent = Intent(context, clazz)
        intent.putExtra("ARTICLE_PUBLICATION_DATE_KEY", publicationDate)
        intent.putExtra("ARTICLE_DATA_KEY", articleData)
        intent.putExtra("ARTICLE_DATA_BUNDLE_PATH", articleDataBundlePath)
        return intent
    }
}
