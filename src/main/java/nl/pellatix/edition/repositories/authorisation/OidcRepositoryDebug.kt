/*
 * Extends OidcRepository without adding any members of its own.
 */
package nl.pellatix.edition.repositories.authorisation

interface OidcRepositoryDebug : OidcRepository
