package nl.pellatix.edition.article.domain.repository

import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.LiveBlogMoments
import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType
import nl.pellatix.edition.article.domain.model.Moment
import nl.pellatix.edition.navigation.model.ArticleSource

interface ArticleRepository {

    /**
     * Nullable result: callers must handle a missing article. classicPaperId may be null.
     */
    suspend fun getArticle(articleId: String, classicPaperId: String?, source: ArticleSource): Article?

    suspend fun getArticleMoment(shortId: String, source: ArticleSource, momentId: String): Moment

    suspend fun getLiveBlogMoments(liveBlogId: String, blockId: String, dateTime: String, momentsType: LoadLiveBlogMomentType): LiveBlogMoments

    /**
     * Returns only a count, not the moments; load those separately.
     */
    suspend fun getNewLiveBlogMomentsCount(liveBlogId: String, dateTime: String): Int
}
