/*
 * Holds the Koin qualifier for the game player's JSON instance.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

import org.koin.core.qualifier.StringQualifier

internal object AmaliaKoinQualifierGamePlayer : AmaliaKoinQualifier {

    /**
     * Koin matches on the string given here, not on the property name.
     */
    val jsGamePolymorphicJson: StringQualifier = name("jsGameLenientJson")
}
