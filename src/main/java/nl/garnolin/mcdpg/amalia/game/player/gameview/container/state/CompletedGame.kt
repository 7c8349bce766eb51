/*
 * Shows the game-completed success screen with a scale-in and scale-out animation, turning the
 * config's completion data into the data the success view takes.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccess
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccessData

@Composable
internal fun CompletedGame(
    completedSuccess: AmaliaGameConfig.CompletedSuccessData?,
    visible: Boolean,
    onClose: (() -> Unit)?
) {
    // With no completion data nothing is composed at all, so visible has no effect and no exit
    // animation can run.
    completedSuccess ?: return
    AnimatedVisibility(
        visible = visible,
        enter = scaleIn(),
        exit = scaleOut()
    ) {
        // Close is null when onClose is null, so the button title is dropped and the view gets no
        // close action.
        val close = onClose?.let {
            GameCompletedSuccessData.Close(closeText = completedSuccess.buttonTitle, onClose = it)
        }

        GameCompletedSuccess(
            data = GameCompletedSuccessData(
                title = completedSuccess.title,
                subtitle = completedSuccess.message,
                iconImage = completedSuccess.icon,
                close = close
            )
        )
    }
}
