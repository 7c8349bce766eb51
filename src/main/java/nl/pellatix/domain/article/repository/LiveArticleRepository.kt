package nl.pellatix.domain.article.repository

import nl.pellatix.domain.RepositoryResult

import okhttp3.ResponseBody

/**
 * Fetches a live article's page; written from its implementation
 * (nl.pellatix.edition.repositories.article.LiveArticleRepositoryImpl).
 */
interface LiveArticleRepository {
    suspend fun fetchArticle(url: String): RepositoryResult<ResponseBody>
}
