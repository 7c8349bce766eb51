/*
 * Holds a reusable composable copy icon with the default tint.
 */
package nl.pellatix.edition.debug.environment

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.pellatix.edition.debug.R

/**
 * Null content description marks it decorative for accessibility.
 */
internal val copyIcon = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.baseline_content_copy_24),
        contentDescription = null,
    )
}
