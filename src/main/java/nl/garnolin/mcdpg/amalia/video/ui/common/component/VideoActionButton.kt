/*
 * Renders a compact Material3 button styled from the video theme's composition locals. It is 30dp
 * tall with 5dp rounded corners and draws its 1dp border only while it has focus. The button owns
 * an interaction source so that focus changes recompose the border color. The caller's content is
 * laid out in a centered row, with the theme's button text style supplied to it.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

@Composable
internal fun VideoActionButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current

    // The same remembered source is handed to Button so its focus events drive isFocused; without
    // remember, each recomposition would create a fresh source and lose the focus state.
    val interactionSource = remember { MutableInteractionSource() }
    // When this flips, the border switches between colors.focusBorder and Color.Unspecified, so
    // unfocused buttons show no visible outline.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val shape = RoundedCornerShape(5.dp)

    Button(
        onClick = onClick,
        modifier = modifier.height(30.dp),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.container,
            contentColor = colors.content
        ),
        border = BorderStroke(1.dp, if (isFocused) colors.focusBorder else Color.Unspecified),
        contentPadding = PaddingValues(horizontal = 10.dp),
        interactionSource = interactionSource
    ) {
        // Children such as an icon and a label are spaced 5dp apart and centered both horizontally
        // and vertically inside the 10dp horizontal padding.
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Text in content inherits the theme's button typography, with its color forced to
            // colors.content so that it matches the button's contentColor.
            CompositionLocalProvider(LocalTextStyle provides typography.button.copy(color = colors.content)) {
                content()
            }
        }
    }
}
