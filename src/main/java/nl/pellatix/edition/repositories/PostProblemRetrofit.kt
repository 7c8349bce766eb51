/*
 * Declares the Retrofit endpoint that posts a problem report as a JSON body to the relative path
 * webcare.
 */
package nl.pellatix.edition.repositories

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit api for posting problem reports.
 */
internal interface PostProblemRetrofit {

    @POST("webcare")
    suspend fun postProblemReport(
        @Body problemData: ReportProblemData
    ): Response<Unit>
}
