/*
 * Provides an authId string for consent configuration.
 */
package nl.pellatix.edition.repositories

interface ConsentConfigurationRepository {
    val authId: String
}
