/*
 * Describes which article to open, as one of three Parcelable variants that getArticleRoute turns
 * into an Article route.
 */
package nl.pellatix.edition.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ArticleDestination : Parcelable {

    @Parcelize
    data class Default(
        val articleId: String,
        val source: ArticleSource = ArticleSource.DEFAULT
    ) : ArticleDestination()

    @Parcelize
    data class LiveBlogMoment(
        val articleId: String,
        val momentId: String,
        val source: ArticleSource = ArticleSource.DEFAULT
    ) : ArticleDestination()

    /**
     * Classic paper articles default to the CLASSIC_PAPER source, while the other two variants
     * default to DEFAULT.
     */
    @Parcelize
    data class ClassicPaper(
        val selectedArticleId: String,
        val classicPaperId: String,
        val source: ArticleSource = ArticleSource.CLASSIC_PAPER
    ) : ArticleDestination()
}
