/*
 * Builds the intent that opens the article details screen, resolving the activity class by name at
 * runtime and attaching the article data as extras.
 */
package nl.pellatix.feature.cnv.api

import android.content.Context
import android.content.Intent
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle

object ClassicNewsPaperLauncher {
    fun createCnvArticleIntent(
        context: Context,
        articleDetailsActivity: String = "nl.pellatix.edition.ui.cnv.CnvArticleDetailsActivity",
        publicationDate: Long?,
        articleData: ArticleDataArticle,
        articleDataBundlePath: String?
    ): Intent {
        // Class.forName throws ClassNotFoundException if the named activity is not on the
        // classpath, so a wrong name fails here rather than when the intent is started.
        val cls = Class.forName(articleDetailsActivity)

        val intent = Intent(
            context,
            cls
        )

        // These key strings must match the ones the receiving activity reads.
        intent.putExtra("ARTICLE_PUBLICATION_DATE_KEY", publicationDate)
        intent.putExtra("ARTICLE_DATA_KEY", articleData)
        intent.putExtra("ARTICLE_DATA_BUNDLE_PATH", articleDataBundlePath)
        return intent
    }
}
