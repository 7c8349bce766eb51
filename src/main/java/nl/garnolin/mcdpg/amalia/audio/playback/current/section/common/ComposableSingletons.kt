/*
 * Holds one shared composable lambda that draws the open-queue action icon with a localized
 * content description.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

internal object ComposableSingletons {
    /**
     * The drawable and description are resolved each time the lambda runs inside composition, not
     * when the object is initialized.
     */
    val lambda_1: @Composable () -> Unit = {
        Image(painterResource(R.drawable.mcdpg_current_audio_action_queue), provideString(StringKey.Common.ContentDescription.OpenQueue))
    }
}
