/*
 * Declares a use case type that has no members.
 */
package nl.pellatix.edition.repositories.authorisation

interface OidcLogoutCallbackUseCase
