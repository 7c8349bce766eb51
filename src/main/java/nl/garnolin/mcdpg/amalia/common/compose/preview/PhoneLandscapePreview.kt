/*
 * Annotating a composable gives one landscape phone preview in day mode, with a background shown.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import android.content.res.Configuration

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    widthDp = 891,
    heightDp = 411,
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    backgroundColor = 0xFFFFFF.toLong(),
    showBackground = true,
)
internal annotation class PhoneLandscapePreview
