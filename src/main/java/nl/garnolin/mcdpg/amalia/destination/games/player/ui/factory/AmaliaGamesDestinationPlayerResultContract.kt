/*
 * Connects the games destination player to the Activity Result API. createIntent hands the config
 * to the factory to build the launch Intent, and parseResult turns the returned code and Intent
 * back into a result. The companion's createGoneErrorIntent writes a GamePublicationGone error
 * under the same extra key that parseResult reads, so the two keys must stay identical.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

class AmaliaGamesDestinationPlayerResultContract(
    private val factory: AmaliaGamesDestinationPlayerFactory
) : ActivityResultContract<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>() {
    override fun createIntent(context: Context, input: AmaliaGamesDestinationPlayerConfig): Intent {
        return factory.create(context, input)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): AmaliaGamesDestinationPlayerResult {
        // Only result code 2374982 together with a non-null Intent counts as an error; any other
        // code, or a null Intent, yields Success.
        return if (
            resultCode == 2374982 &&
            intent != null
        ) {
            // Throws IllegalArgumentException if the extra is absent; on API 33 and above the
            // type-safe getParcelableExtra overload is used.
            requireNotNull(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        "GAME_PUBLICATION_NOT_AVAILABLE_ERROR",
                        AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone::class.java
                    )
                } else {
                    intent.getParcelableExtra<AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone>(
                        "GAME_PUBLICATION_NOT_AVAILABLE_ERROR"
                    )
                }
            )
        } else {
            AmaliaGamesDestinationPlayerResult.Success
        }
    }

    companion object {
        fun createGoneErrorIntent(
            error: AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone,
        ): Intent {
            return Intent().apply {
                putExtra("GAME_PUBLICATION_NOT_AVAILABLE_ERROR", error)
            }
        }
    }
}
