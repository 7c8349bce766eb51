/*
 * Declares a Retrofit POST to register/news, relative to the base URL, carrying the
 * JSON-serialized registration body.
 */
package nl.pellatix.edition.repositories.push

import nl.pellatix.edition.domain.DeviceRegistrationRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface StorePushCategoriesRetrofit {
    @POST("register/news")
    suspend fun storePushCategories(@Body body: DeviceRegistrationRequestBody): Response<Void>
}
