/*
 * Holds a single primary Compose color as an immutable data class value.
 */
package be.pellatix.advertising.banner.xandr.util

import androidx.compose.ui.graphics.Color

data class CopierContext (
    val primaryColor: Color,
)
