/*
 * Renders a clickable icon tinted with the video theme's content color, whose container takes the
 * theme's focus background only while the button has focus. The focus state is read from an
 * interaction source that this function creates and shares with the button.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

/**
 * A utility composable function that displays an [IconButton] intended for use within video-related interfaces.
 */
@Composable
public fun VideoIconButton(
  painter: Painter,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  iconSize: Dp = VideoIconButtonDefaults.IconSize,
  contentDescription: String? = null,
) {
  val colors = LocalVideoColors.current
  // The same remembered source is handed to IconButton, so the focus state collected from it
  // follows that button's own interactions across recompositions.
  val interactionSource = remember { MutableInteractionSource() }
  val isFocused by interactionSource.collectIsFocusedAsState()
  // When the button is unfocused, Unspecified is passed, so no focus fill is requested for the
  // container.
  val focusBackgroundColor = when {
    isFocused -> colors.focusBackground
    else -> Color.Unspecified
  }
  val buttonColors = IconButtonDefaults.iconButtonColors(
    containerColor = focusBackgroundColor,
  )

  IconButton(
    onClick = onClick,
    modifier = modifier,
    colors = buttonColors,
    interactionSource = interactionSource,
  ) {
    // The icon size applies only to the icon; the caller's modifier sizes the surrounding button.
    Icon(
      painter = painter,
      contentDescription = contentDescription,
      modifier = Modifier.size(iconSize),
      tint = colors.content,
    )
  }
}
