/*
 * Holds the shared 24 dp icon size for video icon buttons.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.ui.unit.dp

internal object VideoIconButtonDefaults {

    val IconSize = 24.dp
}
