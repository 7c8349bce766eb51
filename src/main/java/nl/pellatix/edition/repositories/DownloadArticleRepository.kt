package nl.pellatix.edition.repositories

import okhttp3.ResponseBody

/**
 * Downloads one article file of a tablet edition. Written from its callers
 * (DownloadArticleRepositoryHttp, article/ZippedEditionAsset).
 */
interface DownloadArticleRepository {
    suspend fun downloadArticleFileRaw(url: String, useMetering: Boolean?): ResponseBody
}
