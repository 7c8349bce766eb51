/*
 * Posts a token and a category list to the server by wrapping them in a
 * DeviceRegistrationRequestBody.
 */
package nl.pellatix.edition.repositories.push

import nl.pellatix.edition.domain.DeviceRegistrationRequestBody
import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.repositories.retrofit.runRetrofitCall

internal class StorePushCategoriesRepositoryRetrofit(private val api: StorePushCategoriesRetrofit) :
    StorePushCategoriesRepository {

    @Throws(NetworkApiException::class)
    override suspend fun storePushCategories(token: String, categories: List<String>) {
        val body = createBody(token, categories)
        // The block runs with api as its receiver, so this one-argument call reaches the Retrofit
        // method, not this class's two-argument override.
        runRetrofitCall(api) { storePushCategories(body) }
    }

    /**
     * Arguments are passed by position, token first and categories second.
     */
    private fun createBody(token: String, categories: List<String>): DeviceRegistrationRequestBody {
        return DeviceRegistrationRequestBody(
                token,
                categories
        )
    }
}
