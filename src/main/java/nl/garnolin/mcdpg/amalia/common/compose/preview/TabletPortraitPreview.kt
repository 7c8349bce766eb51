/*
 * Previews on a custom 800 by 1280 dp, 240 dpi device, taller than wide.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(device = "spec:width=800dp,height=1280dp,dpi=240")
internal annotation class TabletPortraitPreview
