/*
 * Declares a source for a required auth ID and an optional legacy one.
 */
package nl.pellatix.edition.consent.domain.repository

interface ConsentConfigurationRepository {
    fun getAuthId(): String
    fun getLegacyMigrationAuthId(): String?
}
