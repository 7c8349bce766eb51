package nl.garnolin.mcdpg.amalia.game.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

/**
 * Object implementation of [AmaliaKoinQualifier] with game-data-level Koin scope qualifiers
 */
public object AmaliaKoinQualifierGameData : AmaliaKoinQualifier {
    /**
     * Koin scope qualifier used for the dedicated [HttpClient] used by the game data module
     */
    public val mcGamesHttpClient: StringQualifier = name("mcGamesHttpClient")
}
