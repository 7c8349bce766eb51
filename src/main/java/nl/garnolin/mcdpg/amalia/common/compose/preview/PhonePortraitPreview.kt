/*
 * Same as the landscape phone preview but with width and height swapped, giving a portrait phone
 * in day mode.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import android.content.res.Configuration

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    widthDp = 411,
    heightDp = 891,
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    backgroundColor = 0xFFFFFF.toLong(),
    showBackground = true,
)
internal annotation class PhonePortraitPreview
