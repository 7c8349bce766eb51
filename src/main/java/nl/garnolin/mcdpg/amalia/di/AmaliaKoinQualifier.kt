package nl.garnolin.mcdpg.amalia.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * Used to generate qualifiers for dependencies that might clash with other instances used during Koin's dependency injection.
 * Use this interface by any class resused from Koin, like Repository or ViewModel.
 *
 * This is to prevent clashes with other Amalia module's dependencies.
 *
 * WARNING: If changing the amalia name here it will change ALL qualifiers and break the API for all Amalia module libraries.
 * Due this it is advised to NOT do so!
 */
interface AmaliaKoinQualifier {
    /**
     * Generates a new [org.koin.core.qualifier.Qualifier] based on the [AmaliaKoinQualifier] interface.
     *
     * It will always be prefixed with `Amalia` and the simple name of the implementing class.
     * This means that this qualifier will always be unique.
     * @param name Name to be used for the [org.koin.core.qualifier.Qualifier].
     */
    fun name(name: String): StringQualifier = named("Amalia-${this::class.simpleName}-$name")
}
