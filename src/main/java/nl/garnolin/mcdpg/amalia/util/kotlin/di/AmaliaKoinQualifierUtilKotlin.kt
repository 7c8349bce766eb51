package nl.garnolin.mcdpg.amalia.util.kotlin.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

/**
 * Provide the names for the qualifiers for Koin DI
 *
 */
internal object AmaliaKoinQualifierUtilKotlin : AmaliaKoinQualifier {
    /**
     * These names key the dispatcher singles and every lookup of them.
     */
    val mainDispatcher = name("mainDispatcher")
    val ioDispatcher = name("ioDispatcher")
}
