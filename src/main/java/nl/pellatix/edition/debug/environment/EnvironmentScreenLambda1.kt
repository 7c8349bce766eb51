/*
 * Holds a reusable composable rocket icon.
 */
package nl.pellatix.edition.debug.environment

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.pellatix.edition.debug.R

/**
 * Tinted with the theme's primary colour and marked decorative by a null content description.
 */
internal val rocketIcon = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.rocket_launch),
        tint = MaterialTheme.colorScheme.primary,
        contentDescription = null,
    )
}
