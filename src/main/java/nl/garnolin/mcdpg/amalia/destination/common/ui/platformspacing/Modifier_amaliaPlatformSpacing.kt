package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

/**
 * Apply the spacing provided by LocalDestinationSpacing.current.
 * LocalDestinationSpacing.current should be used inside the implementation module
 * in order to provide the correct values.
 */
public fun Modifier.amaliaPlatformSpacing(): Modifier = composed {
    // Read inside composed so each use site picks up the nearest provided value.
    val spacing = LocalDestinationSpacing.current

    // Keyed on bottom only, so padding is rebuilt just when it changes. For example, bottom 56
    // gives 56.dp.
    remember(spacing.bottom) {
        padding(bottom = spacing.bottom.dp)
    }
}
