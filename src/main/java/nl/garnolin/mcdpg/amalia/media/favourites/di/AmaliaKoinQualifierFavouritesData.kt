package nl.garnolin.mcdpg.amalia.media.favourites.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

import org.koin.core.qualifier.StringQualifier

/**
 * Holds Koin names that tell this module's bindings apart from others of the same type.
 */
public object AmaliaKoinQualifierFavouritesData : AmaliaKoinQualifier {
    // The qualifier for the favourites HTTP client
    public val mcFavouritesHttpClient: StringQualifier = name("mcFavouritesHttpClient")
}
