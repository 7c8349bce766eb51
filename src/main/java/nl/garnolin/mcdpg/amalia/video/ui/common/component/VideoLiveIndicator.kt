/*
 * Draws a small rounded badge holding a round live-status dot and a localized live label. It takes
 * its colors and text style from the video theme locals.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

@Composable
public fun VideoLiveIndicator(modifier: Modifier = Modifier) {
  val colors = LocalVideoColors.current
  val typography = LocalVideoTypography.current

  // Background comes before padding, so the container fill with 5dp rounded corners also covers
  // the 10dp horizontal and 5dp vertical padding around the content.
  Row(
    modifier = modifier
      .background(
        color = colors.container,
        shape = RoundedCornerShape(5.dp),
      )
      .padding(horizontal = 10.dp, vertical = 5.dp),
    horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.CenterVertically,
  ) {

    // This box has no content, so its fixed 9dp size alone sets the dot. The row's spacing places
    // it 5dp from the label.
    Box(
      modifier = Modifier
        .size(9.dp)
        .background(
          color = colors.liveIndicator,
          shape = CircleShape,
        ),
    )

    // The label is looked up by string key rather than hardcoded, and is drawn in the theme's
    // content color.
    Text(
      text = provideString(StringKey.Media.Video.Live),
      color = colors.content,
      style = typography.liveIndicator,
    )
  }
}
