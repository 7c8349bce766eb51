/*
 * Data for a successful game completion: texts, icon URL and an optional labelled close action.
 */
package nl.garnolin.mcdpg.game.ui.gameview.completed

public data class GameCompletedSuccessData(
    val title: String,
    val subtitle: String,
    val iconImageUrl: String,
    val close: Close?,
) {

    public data class Close(val closeText: String, val onClose: () -> Unit)
}
