/*
 * Shared failure cause returned when game push subscription is switched off.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

object AmaliaGamePushDisabledException : IllegalStateException("Push notification subscription is disabled for games")
