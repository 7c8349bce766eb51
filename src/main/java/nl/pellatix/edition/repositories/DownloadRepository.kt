package nl.pellatix.edition.repositories

import okhttp3.ResponseBody

/**
 * Plain and authenticated file downloads of the tablet edition (zips, preflight items). Written
 * from its callers (DownloadRepositoryHttp, article/RemoteEditionZipAsset, edition/PreflightEditionRepositoryImpl).
 */
interface DownloadRepository {
    suspend fun downloadFileRaw(url: String): ResponseBody

    suspend fun downloadAuthenticatedFile(url: String, apiKey: String): RepositoryResult<ResponseBody>
}
