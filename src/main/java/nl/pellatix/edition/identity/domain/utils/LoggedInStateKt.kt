/*
 * Maps a CheckSessionResult onto LoggedInState, passing lastKnowUserinfo on for LoggedIn and
 * Expired and turning LoggedOut into Anonymous; Java callers see class LoggedInStateKt.
 */
@file:JvmName("LoggedInStateKt")

package nl.pellatix.edition.identity.domain.utils

import net.pellatix.pipoidcsdk.model.CheckSessionResult

fun CheckSessionResult.toLoggedInState() =
    when (this) {
        is CheckSessionResult.LoggedIn -> LoggedInState.LoggedIn(lastKnowUserinfo)
        is CheckSessionResult.Expired -> LoggedInState.Expired(lastKnowUserinfo)
        is CheckSessionResult.LoggedOut -> LoggedInState.Anonymous
    }
