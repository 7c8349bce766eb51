/*
 * Fetches temptation positions for a user and turns them into a paywall state. getPayWalls maps
 * the dark flag to an appearance and asks TemptationRepository for positions. It then passes the
 * filter to toModel to convert an available response into placements. An empty placement list and
 * a None state both yield PayWallState.None.
 */
package nl.pellatix.edition.temptation.data.repository

import com.pellatix.temptationsdk.data.model.Appearance

import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.model.PayWallType
import nl.pellatix.edition.temptation.domain.model.TemptationPositionsState
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository
import nl.pellatix.edition.temptation.domain.repository.TemptationRepository
import nl.pellatix.edition.temptation.utils.toModel

class PayWallRepositoryImpl(
    private val temptationRepository: TemptationRepository,
) : PayWallRepository {
    override suspend fun getPayWalls(
        permissions: PayWallConfiguration,
        userToken: String,
        filter: List<PayWallType>,
        isDarkAppearance: Boolean,
    ): PayWallState {
        val appearance = if (isDarkAppearance) Appearance.DARK else Appearance.LIGHT
        val result = temptationRepository.getTemptationPositions(userToken, permissions, appearance)

        return when (result) {
            is TemptationPositionsState.Available -> {
                val placements = result.response.toModel(filter)
                // Collapsing an empty list to None means this method never returns Available
                // without placements.
                if (placements.isEmpty()) {
                    PayWallState.None
                } else {
                    PayWallState.Available(placements)
                }
            }

            is TemptationPositionsState.None -> PayWallState.None
        }
    }
}
