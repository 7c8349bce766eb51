/*
 * Sealed, so subclasses must live in this package and module.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

public sealed class AmaliaBffResponseException(message: String) : Exception(message)
