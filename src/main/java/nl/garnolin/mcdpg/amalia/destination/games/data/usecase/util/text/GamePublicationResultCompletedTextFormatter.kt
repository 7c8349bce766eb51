/*
 * Builds the display text for a completed game's result, used by the enricher for Completed states
 * that have a result record. The status data is classified by GameStatusDataTextFormatter, the
 * Text case picks the matching Result string key with its value, and StringProvider resolves it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

class GamePublicationResultCompletedTextFormatter(
    val statusDataTextFormatter: GameStatusDataTextFormatter,
    val stringProvider: StringProvider
) {
    fun format(result: GamePublicationResult): String {
        val text = statusDataTextFormatter.format(result.statusData)
        // Mirrors the progress formatter case by case but with Result keys, so a new Text case
        // needs a branch in both.
        val stringKey = when (text) {
            is GameStatusDataTextFormatter.Text.Attempts.Plural -> {
                StringKey.Destination.Game.Result.Attempts.Plural(text.attemptsCount)
            }
            is GameStatusDataTextFormatter.Text.Attempts.Singular -> {
                StringKey.Destination.Game.Result.Attempts.Singular(text.attemptCount)
            }
            is GameStatusDataTextFormatter.Text.Points.Plural -> {
                StringKey.Destination.Game.Result.Points.Plural(text.pointsCount)
            }
            is GameStatusDataTextFormatter.Text.Points.Singular -> {
                StringKey.Destination.Game.Result.Points.Singular(text.pointCount)
            }
            is GameStatusDataTextFormatter.Text.TimeInMMSS -> {
                StringKey.Destination.Game.Result.TimeInMMSS(text.mmss)
            }
            is GameStatusDataTextFormatter.Text.Rank -> {
                StringKey.Destination.Game.Result.Rank(text.rank)
            }
        }
        return stringProvider.getString(stringKey)
    }
}
