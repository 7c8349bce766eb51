/*
 * Renders a full-width, padded block on the theme's premium message background, with a bold title
 * centred above a smaller message. It holds no state. The caller's modifier is applied before this
 * block's own width, background and padding.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
public fun CurrentAudioPremiumPlaceholderInfo(
    modifier: Modifier = Modifier
) {
    // Both the background and text colours are read from LocalCurrentAudioTheme when composing, so
    // a different provided theme recolours the whole block.
    val colors = LocalCurrentAudioTheme.current.colors
    // The background is applied before the padding, so the 10 dp inset is filled with the
    // background colour too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.premiumMessageBackground)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is set at W700 and 18 sp so it stands above the 14 sp message. Its test tag
        // lets UI tests find it.
        Text(
            text = provideString(StringKey.Media.Audio.Current.PremiumPlaceholder.Title),
            modifier = Modifier.testTag("PremiumPlaceholderTitle"),
            color = colors.premiumMessageForeground,
            fontSize = 18.sp,
            fontWeight = FontWeight.W700
        )
        // This line uses the same foreground colour as the title but the default weight. Only size
        // and weight tell the two lines apart.
        Text(
            text = provideString(StringKey.Media.Audio.Current.PremiumPlaceholder.Message),
            modifier = Modifier.testTag("PremiumPlaceholderSubtitle"),
            color = colors.premiumMessageForeground,
            fontSize = 14.sp
        )
    }
}
