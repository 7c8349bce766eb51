package nl.garnolin.mcdpg.amalia.core.core

/**
 * Declares no members, so implementing it requires nothing.
 */
interface MCDPGRNCommandHandler {

}
