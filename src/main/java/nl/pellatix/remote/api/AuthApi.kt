/*
 * Retrofit call that ends the server session with a DELETE request.
 */
package nl.pellatix.remote.api

import retrofit2.Response
import retrofit2.http.DELETE

interface AuthApi {
    @DELETE("logout/session")
    suspend fun logout(): Response<Unit>
}
