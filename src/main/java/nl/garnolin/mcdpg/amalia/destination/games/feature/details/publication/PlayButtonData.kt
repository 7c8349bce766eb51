/*
 * Pairs a button theme with the string key of its label, as chosen by PlayButton.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

internal data class PlayButtonData(
    val theme: ButtonThemeData,
    val stringKey: StringKey,
)
