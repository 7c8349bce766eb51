/*
 * Downloads file bodies through DownloadFileApi using runRetrofitCall. The authenticated download
 * runs its raw call inside RepositoryResult.runInRepositoryScope on coco, while the plain download
 * returns the body directly.
 */
package nl.pellatix.edition.repositories

import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.repositories.retrofit.runRetrofitCall
import okhttp3.ResponseBody
import kotlin.coroutines.CoroutineContext

class DownloadRepositoryHttp(
    private val coco: CoroutineContext = Dispatchers.IO,
    private val genericApi: DownloadFileApi
) : DownloadRepository {

    /**
     * The result is not wrapped in a RepositoryResult and does not use coco, so a null result from
     * the call throws at the !!.
     */
    override suspend fun downloadFileRaw(url: String): ResponseBody = runRetrofitCall(genericApi) { downloadFile(url) }!!

    override suspend fun downloadAuthenticatedFile(url: String, apiKey: String): RepositoryResult<ResponseBody> =
        RepositoryResult.runInRepositoryScope(coco) { downloadAuthenticatedFileRaw(url, apiKey) }

    suspend fun downloadAuthenticatedFileRaw(url: String,
                                                  apiKey: String): ResponseBody = runRetrofitCall(genericApi) {
        downloadAuthenticatedFile(url, apiKey)
    }!!
}
