/*
 * Sends the goal-alert team selection for one league to the backend, keyed by the device's push
 * token. The token is fetched first, and then the request is made through runRetrofitCall. Both
 * steps run inside RepositoryResult.runInRepositoryScope on the injected coroutine context.
 */
package nl.pellatix.edition.push.repository

import com.q42.tolbaaken.Tolbaaken
import kotlin.coroutines.CoroutineContext
import nl.pellatix.data.datamodel.GoalAlertLeague
import nl.pellatix.data.datamodel.GoalAlertTeam
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.remote.runRetrofitCall
import nl.pellatix.remote.api.StoreRegisterGoalsApi

class StoreRegisterGoalsRepositoryImpl(
    private val coco: CoroutineContext,
    private val api: StoreRegisterGoalsApi,
    private val tokenRepository: PushTokenRepository,
) : StoreRegisterGoalsRepository {

    @Throws(NetworkApiException::class)
    override suspend fun storeGoalAlertTeams(
        league: GoalAlertLeague,
        selectedTeams: List<GoalAlertTeam>
    ): RepositoryResult<Void?> = RepositoryResult.runInRepositoryScope(coco) {
        // checkNotNull throws with the message "Token == null" when no token is available, so the
        // request is never sent without one.
        val token = checkNotNull(tokenRepository.fetchPushToken()) { "Token == null" }.also {
            Tolbaaken.debug("Storing team selection; league: ${league.name}, token: $it, teams: $selectedTeams")
        }

        runRetrofitCall(api) {
            storeTeams(
                fromGoalAlertTeams(token, league, selectedTeams)
            )
        }
    }

}
