/*
 * Builds the display text for a started game's progress. GameStatusDataTextFormatter turns the
 * progress status data into a Text case, each case is mapped to the matching Progress string key
 * carrying its count, time or rank, and StringProvider resolves that key to the final string.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress

class GamePublicationProgressStartedTextFormatter(
    val statusDataTextFormatter: GameStatusDataTextFormatter,
    val stringProvider: StringProvider
) {
    fun format(progress: GamePublicationProgress): String {
        val text = statusDataTextFormatter.format(progress.statusData)
        // The status formatter has already chosen singular or plural; this when only carries the
        // value into the Progress key of the same kind, and as an expression it must cover every
        // Text case.
        val stringKey = when (text) {
            is GameStatusDataTextFormatter.Text.Attempts.Plural -> {
                StringKey.Destination.Game.Progress.Attempts.Plural(text.attemptsCount)
            }
            is GameStatusDataTextFormatter.Text.Attempts.Singular -> {
                StringKey.Destination.Game.Progress.Attempts.Singular(text.attemptCount)
            }
            is GameStatusDataTextFormatter.Text.Points.Plural -> {
                StringKey.Destination.Game.Progress.Points.Plural(text.pointsCount)
            }
            is GameStatusDataTextFormatter.Text.Points.Singular -> {
                StringKey.Destination.Game.Progress.Points.Singular(text.pointCount)
            }
            is GameStatusDataTextFormatter.Text.TimeInMMSS -> {
                StringKey.Destination.Game.Progress.TimeInMMSS(text.mmss)
            }
            is GameStatusDataTextFormatter.Text.Rank -> {
                StringKey.Destination.Game.Progress.Rank(text.rank)
            }
        }
        return stringProvider.getString(stringKey)
    }
}
