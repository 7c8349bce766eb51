/*
 * Supplies a Koin string qualifier, built with the inherited name helper, so one specific HTTP
 * client binding can be requested by name.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

import org.koin.core.qualifier.StringQualifier

public object AmaliaKoinQualifierDestinationGamesData : AmaliaKoinQualifier {
    public val gamesDestinationBffHttpClient: StringQualifier = name("gamesDestinationBffHttpClient")
}
