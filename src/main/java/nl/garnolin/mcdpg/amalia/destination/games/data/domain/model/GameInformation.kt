/*
 * Holds a game's title, introduction text and icon as plain values.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

public data class GameInformation(
    val title: String,
    val introduction: String,
    val icon: Image,
)
