/*
 * Retrofit API that posts a goal registration body to register/goals; the response carries no
 * body.
 */
package nl.pellatix.edition.repositories.push

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface StoreRegisterGoalsRetrofit {

    @POST("register/goals")
    suspend fun storeTeams(
        @Body registerGoalBody: StoreGoalRegistrationRequestBody
    ): Response<Void>
}
