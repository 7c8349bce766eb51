/*
 * Previews an annotated composable on the tooling's standard tablet device profile.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(device = Devices.TABLET)
internal annotation class TabletLandscapePreview
