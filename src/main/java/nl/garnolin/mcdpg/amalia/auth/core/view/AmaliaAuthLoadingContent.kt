/*
 * Composable overlay that dims the screen and shows a white spinner, but only after half a second.
 */
package nl.garnolin.mcdpg.amalia.auth.core.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay

@Composable
fun AmaliaAuthLoadingContent() {
    val showUiDelay = 0.5.toDuration(DurationUnit.SECONDS)
    // Kept across recompositions by remember; if the composable leaves composition before the
    // delay ends, the effect is cancelled and nothing appears.
    var showUi by remember { mutableStateOf(false) }
    // Only show the loading indicator after a short delay to avoid flicker
    LaunchedEffect(Unit) {
        delay(showUiDelay)
        showUi = true
    }

    if (showUi) {
        // Fills all available space and blacks it out at half opacity behind the centred
        // indicator.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color.White)
        }
    }
}
