/*
 * Stores a user's goal-alert team selection for one league on the server. It fetches the push
 * token, logs the selection, and then posts a request body built from the token, the league and
 * the teams through the Retrofit API. All of this runs inside the repository scope on coco.
 */
package nl.pellatix.edition.repositories.push

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlin.coroutines.CoroutineContext
import nl.pellatix.edition.domain.goalalert.GoalAlertLeague
import nl.pellatix.edition.domain.goalalert.GoalAlertTeam
import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.repositories.retrofit.runRetrofitCall

internal class StoreRegisterGoalsRepositoryRetrofit(
    private val coco: CoroutineContext,
    val api: StoreRegisterGoalsRetrofit,
    val tokenRepository: PushTokenRepository
) : StoreRegisterGoalsRepository {

    @Throws(NetworkApiException::class)
    override suspend fun storeGoalAlertTeams(
        league: GoalAlertLeague,
        selectedTeams: List<GoalAlertTeam>
    ): RepositoryResult<Void?> =
        RepositoryResult.runInRepositoryScope(coco) {
            // A missing token stops the call before any request is sent, by throwing an
            // IllegalStateException inside the repository scope.
            val token = tokenRepository.fetchPushToken()
                ?: throw IllegalStateException("Token == null")

            Tolbaaken.debug { "Storing team selection; league: ${league.name}, teams: $selectedTeams" }

            runRetrofitCall(api) {
                storeTeams(fromGoalAlertTeams(token, league, selectedTeams))
            }
        }
}
