/*
 * Shows a small icon badge for the current audio's type tag: the caller's premium or live drawable
 * with a matching description, or nothing for None. The tag is mapped separately to an icon and to
 * a description. That pair then drives a cross-fade inside a fixed-height box.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun CurrentAudioTypeTagBadge(
    typeTag: CurrentAudioTypeTag,
    @DrawableRes premiumIcon: Int,
    @DrawableRes liveIcon: Int,
    modifier: Modifier = Modifier
) {
    // The caller supplies the drawable ids. None maps to null, which means no icon.
    val icon: Int? = when (typeTag) {
        CurrentAudioTypeTag.Premium -> premiumIcon
        CurrentAudioTypeTag.Live -> liveIcon
        CurrentAudioTypeTag.None -> null
    }
    // Live reuses the playback Live string rather than a content-description key.
    val contentDescription: StringKey? = when (typeTag) {
        CurrentAudioTypeTag.Premium -> StringKey.Common.ContentDescription.Premium
        CurrentAudioTypeTag.Live -> StringKey.Media.Playback.Live
        CurrentAudioTypeTag.None -> null
    }

    // The 15 dp height stays fixed even when no image is drawn, so the surrounding layout does not
    // shift when the tag becomes None.
    Box(
        modifier = modifier.height(15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on the drawable id and its description, so a tag change fades between icons, and
        // switching to None fades to empty.
        Crossfade(
            targetState = icon to contentDescription,
            label = "TypeTag icon"
        ) { (currentIcon, currentDescription) ->
            if (currentIcon != null && currentDescription != null) {
                // The image is drawn only when both values are non-null. By the mappings above,
                // that holds exactly for Premium and Live.
                Image(
                    painter = painterResource(currentIcon),
                    contentDescription = provideString(currentDescription)
                )
            }
        }
    }
}
