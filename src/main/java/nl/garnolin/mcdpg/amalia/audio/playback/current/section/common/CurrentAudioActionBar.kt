/*
 * Draws a centered, rounded row with one button per entry in actions, in list order, where each
 * entry is either the speed-change or the queue action. CurrentAudioActionBar works out per entry
 * whether it is active and enabled and passes those flags to Button, which does all the dimming
 * and indicator drawing. Clicks go straight to the caller's onSpeedClick or onQueueClick
 * callbacks.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * CurrentAudioActionBar is a row of buttons. All buttons have a shared style
 * and the speed button also displays the speed it will change the audio to.
 * Buttons will be dimmed if another action is the current one and will
 * be rendered actively if the action is active.
 */
@Composable
fun CurrentAudioActionBar(
    speed: String,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    actions: List<CurrentAudioAction>,
    action: CurrentAudioAction?,
    activeActions: List<CurrentAudioAction>,
    backgroundColor: Color,
    foregroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // The bar's tint reuses backgroundColor at 20% alpha, so the caller's color decides the hue
    // but not the strength.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth().background(
            color = backgroundColor.copy(alpha = 0.2f),
            shape = RoundedCornerShape(5.dp),
        ),
    ) {
        // A duplicate entry in actions produces a second identical button, because no entry is
        // filtered out.
        actions.forEach {
            val isActive = activeActions.contains(it)
            // With no current action every button is enabled. For example, with action =
            // ShowQueue, the ChangeSpeed button gets isEnabled = false and renders at 0.3 alpha.
            val isEnabled = (action == null || it == action)

            when (it) {
                CurrentAudioAction.ChangeSpeed -> {
                    // The description is attached to the label Text, not the button. When speed is
                    // blank no Text is drawn, so the button carries only its Button role.
                    val contentDesc = provideString(StringKey.Common.ContentDescription.Speed(speed))

                    Button(
                        content = {
                            if (speed.isNotBlank()) {
                                Text(
                                    text = provideString(StringKey.Media.Audio.Current.Speed(speed)),
                                    modifier = Modifier.semantics {
                                        contentDescription = contentDesc
                                    },
                                    fontSize = 18.sp,
                                    color = foregroundColor,
                                    fontWeight = FontWeight.W800,
                                )
                            }
                        },
                        onClick = onSpeedClick,
                        isActive = isActive,
                        color = foregroundColor,
                        isEnabled = isEnabled,
                        modifier = Modifier.testTag("CurrentAudioActionBarSpeedButton"),
                    )
                }

                CurrentAudioAction.ShowQueue -> {
                    // Unlike the speed button, this one gets no test tag and no content
                    // description from this function.
                    Button(
                        content = ComposableSingletons.lambda_1,
                        onClick = onQueueClick,
                        isActive = isActive,
                        color = foregroundColor,
                        isEnabled = isEnabled,
                    )
                }
            }
        }
    }
}

@Composable
fun Button(
    isActive: Boolean,
    isEnabled: Boolean,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val nonToggleTransparency = 1f
    val toggleTransparency = 0.3f
    // isEnabled only changes the alpha. The clickable modifier is applied either way, so a dimmed
    // button still calls onClick.
    val transparency = if (isEnabled) nonToggleTransparency else toggleTransparency
    val activeStateTransparency = 1f
    val inactiveStateTransparency = 0f
    // An inactive dot is drawn fully transparent rather than being left out, so active and
    // inactive buttons keep the same height.
    val activeStateDotTransparency = if (isActive) activeStateTransparency else inactiveStateTransparency

    // Modifier order matters here. widthIn sits outside the padding, so a 54 dp minimum leaves at
    // least 30 dp for content after the 12 dp side padding. Because clickable and alpha come
    // before the padding, the whole padded area responds to taps and fades.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .widthIn(min = 54.dp)
            .clickable { onClick() }
            .alpha(transparency)
            .padding(
                start = 0.dp,
                top = 15.dp,
                end = 0.dp,
                bottom = 5.dp,
            ).padding(
                horizontal = 12.dp,
                vertical = 0.dp,
            ).semantics { role = Role.Button },
    ) {
        // The total height is 15 dp top padding, then the content, then 5 dp spacer, 5 dp dot, 5
        // dp spacer and 5 dp bottom padding, which is 35 dp plus the content.
        content()

        Spacer(Modifier.height(5.dp))

        // The dot is the only visual sign of the active state, and its color comes from the color
        // parameter.
        Box(
            modifier = Modifier
                .size(5.dp)
                .background(
                    color = color.copy(alpha = activeStateDotTransparency),
                    shape = CircleShape,
                ),
        )

        // The bottom spacer adds to the 5 dp bottom padding, leaving 10 dp below the dot.
        Spacer(Modifier.height(5.dp))
    }
}
