/*
 * Declares how the article domain loads articles, single moments and live blog moments, and counts
 * new live blog moments, with each suspending call wrapping its outcome in ResultOf.
 */
package nl.pellatix.edition.article.domain.repository

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LiveBlogNewMomentsCount
import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType
import nl.pellatix.edition.navigation.model.ArticleSource

interface ArticleRepository {

    /**
     * An error result when the article can't be had. classicPaperId may be null.
     */
    suspend fun getArticle(articleId: String, classicPaperId: String?, source: ArticleSource): ResultOf<Article>

    /**
     * Loads one moment, addressed by a short identifier and a moment identifier, as a whole
     * Article.
     */
    suspend fun getArticleMoment(shortId: String, source: ArticleSource, momentId: String): ResultOf<Article>

    /**
     * Fetches moments of one live blog block relative to a date-time string; the moment type
     * selects which ones.
     */
    suspend fun getLiveBlogMoments(liveBlogId: String, blockId: String, dateTime: String, momentsType: LoadLiveBlogMomentType): ResultOf<Block.LiveBlogBlock>

    /**
     * Counts new live blog moments relative to the given date-time string.
     */
    suspend fun getNewLiveBlogMomentsCount(liveBlogId: String, dateTime: String): ResultOf<LiveBlogNewMomentsCount>
}
