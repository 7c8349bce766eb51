/*
 * Composable helpers that keep a player key and a session id stable across recomposition and
 * saved-state restoration.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

import nl.garnolin.mcdpg.amalia.player.core.tracking.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerSessionId

@Composable
public fun rememberMCDPGPlayerKey(): MCDPGVideoPlayerKey = rememberSaveable { MCDPGVideoPlayerKey() }

/**
 * The provider is asked for a new id only when nothing was saved yet, and callers get the
 * unwrapped string value.
 */
@Composable
public fun rememberMCDPGPlayerSessionId(): String = rememberSaveable { MCDPGVideoPlayerSessionId(AmaliaPlayerSessionIdProvider.new()) }.value
