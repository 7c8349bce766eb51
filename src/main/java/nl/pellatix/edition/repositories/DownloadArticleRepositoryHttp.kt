/*
 * Downloads an article file as a raw ResponseBody through runRetrofitCall and passes the optional
 * metering flag along.
 */
package nl.pellatix.edition.repositories

import kotlin.coroutines.CoroutineContext
import nl.pellatix.edition.repositories.retrofit.runRetrofitCall
import okhttp3.ResponseBody

class DownloadArticleRepositoryHttp(
    coco: CoroutineContext,
    private val genericApi: DownloadArticleApi
) : DownloadArticleRepository {
    override suspend fun downloadArticleFileRaw(url: String, useMetering: Boolean?): ResponseBody {
        return runRetrofitCall(genericApi) {
            // The !! throws a NullPointerException if runRetrofitCall yields null instead of a
            // body.
            downloadArticleFile(url, useMetering =useMetering)
        }!!
    }
}
