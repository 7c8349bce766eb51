/*
 * Holds the inputs for launching and reporting on a game session; PgsdkStartParamsProvider merges
 * the start and deeplink maps into start parameters, and completedSuccess optionally carries the
 * success screen's texts and icon URL.
 */
package nl.garnolin.mcdpg.game.ui.gameview.data

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

data class AmaliaGameConfig(
    val sessionId: String,
    val gameId: String,
    val gameUrl: String,
    val gameStartParams: Map<String, String>,
    val deeplinkParams: Map<String, String>,
    val gigyaUserId: String?,
    val isReportEventsEnabled: Boolean,
    val trackingEventOrigin: AmaliaTrackingEventOrigin,
    val completedSuccess: CompletedSuccessData?,
) {
    data class CompletedSuccessData(
        val title: String,
        val subtitle: String,
        val iconImageUrl: String,
        val closeText: String,
    )
}
