/*
 * Runs onTrack once when this enters composition; the constant key keeps recompositions from
 * running it again.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
public fun TrackPage(onTrack: () -> Unit) {
    LaunchedEffect(null) {
        onTrack()
    }
}
