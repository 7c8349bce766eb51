/*
 * Draws a two-option pill switch: a sliding highlight sits behind two tappable labels, and the
 * selection and colors come from RoundedCornersToggleViewData. RoundedCornersToggle stacks two
 * layers in one Box. The first is a Row whose spacer weights animate to move the highlight. The
 * second is RoundedCornersToggleOptionsLayout, drawn on top, which lays out the labels as equal
 * halves. A tap passes the label's text up, and RoundedCornersToggle maps it back to a
 * ToggleSelection for onOptionSelected. The component reads selectedOption only from viewData, so
 * the caller must pass the new selection back in for the highlight to move.
 */
package nl.pellatix.edition.ui.components.toggle

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Also used as every corner radius in sideRounderCornerShape. Because it equals the full height,
 * it is more than half the height, so those corners render as complete semicircular ends.
 */
private val TOGGLE_HEIGHT = Size.x500

/**
 * The width is fixed at 180.dp. onOptionSelected defaults to a no-op, so without it a tap never
 * changes the selection.
 */
@Composable
fun RoundedCornersToggle(
    modifier: Modifier = Modifier,
    viewData: RoundedCornersToggleViewData,
    onOptionSelected: (ToggleSelection, ViewDataString) -> Unit = { _, _ -> }
) {
    // RoundedCornerShape(100) is given in percent, and corners are capped at half the height,
    // which gives a full pill track. The Spacing.x025 padding insets both layers from the track
    // edge.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .width(180.dp)
            .height(TOGGLE_HEIGHT)
            .background(
                color = viewData.colors.backgroundColor(),
                shape = RoundedCornerShape(100)
            )
            .padding(Spacing.x025)
    ) {

        // Modifier.weight only accepts values above zero, so the animation targets tiny values
        // instead of 0. When Second is selected, the right spacer shrinks at once and this one
        // grows only after 200 ms, so the highlight first stretches across both halves and then
        // pulls in to the right half. Selecting First runs the same sequence in mirror, through
        // the swapped delays below.
        val animatedWeightLeft by animateFloatAsState(
            targetValue = if (viewData.selectedOption == ToggleSelection.Second) 1f else 0.00001f,
            animationSpec = tween(
                delayMillis = if (viewData.selectedOption == ToggleSelection.Second) 200 else 0,
            ),
            label = "animatedWeightLeft"
        )
        val animatedWeightRight by animateFloatAsState(
            targetValue = if (viewData.selectedOption == ToggleSelection.Second) 0.000001f else 1f,
            animationSpec = tween(
                delayMillis = if (viewData.selectedOption == ToggleSelection.Second) 0 else 200,
            ),
            label = "animatedWeightRight"
        )

        // With First selected the weights are about 0.00001, 1 and 1, so the highlight gets
        // 1/2.00001 of the row, roughly its left half. With Second they are 1, 1 and 0.000001,
        // which gives it the right half. Both layers fill the same padded area, so the highlight
        // lines up under its label.
        Row(
            modifier = Modifier
                .fillMaxHeight(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {

            // Left side
            Spacer(
                Modifier
                    .weight(animatedWeightLeft)
            )

            // Selected button
            Box(
                modifier = Modifier
                    .padding(Spacing.x025)
                    .fillMaxHeight()
                    .weight(1f)
                    .shadow(
                        elevation = Size.x050,
                        shape = sideRounderCornerShape()
                    )
                    .background(
                        color = viewData.colors.activeColor(),
                        shape = animatedRoundedCornerShape(viewData.selectedOption)
                    )
            )

            // Right side
            Spacer(
                Modifier
                    .weight(animatedWeightRight)
            )

        }

        // Options with texts
        RoundedCornersToggleOptionsLayout(
            viewData = viewData,
            onSelected = {
                onOptionSelected(
                    if (it == viewData.options.first.text) {
                        // Only an exact match with the first option's text yields First, and any
                        // other text yields Second. If both labels share one text, every tap
                        // reports First.
                        ToggleSelection.First
                    } else {
                        ToggleSelection.Second
                    },
                    it
                )
            }
        )
    }
}

@Composable
private fun RowScope.RoundedCornersToggleOption(
    string: StyleableViewDataString,
    colors: RoundedCornersToggleViewData.Colors,
    onSelected: (ViewDataString) -> Unit,
    selected: Boolean
) {
    val color = if (selected) {
        colors.selectedTextColor
    } else {
        colors.notSelectedTextColor
    }
    val text = string.text()
    // toggleable calls onSelected with this option's text on every tap and ignores the new
    // boolean, so tapping the already selected option reports it again. The clip comes before
    // toggleable so the tap indication stays inside the pill shape.
    Box(
        modifier = Modifier
            .clip(sideRounderCornerShape())
            .fillMaxHeight()
            .weight(1f)
            .toggleable(
                value = selected,
                role = Role.Switch,
                onValueChange = { onSelected(string.text) },
            ),
        contentAlignment = Alignment.Center
    ) {
        // The color depends on selected, so the label sitting over the highlight uses
        // selectedTextColor.
        Text(
            text = text,
            color = color(),
            style = string.style.compact,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Both options get weight 1 in a row that fills the whole parent, so each takes exactly half. Each
 * option's selected flag is derived from viewData.selectedOption.
 */
@Composable
fun RoundedCornersToggleOptionsLayout(
    viewData: RoundedCornersToggleViewData,
    onSelected: (ViewDataString) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start
    ) {
        RoundedCornersToggleOption(
            string = viewData.options.first,
            colors = viewData.colors,
            onSelected = onSelected,
            selected = viewData.selectedOption == ToggleSelection.First
        )
        RoundedCornersToggleOption(
            string = viewData.options.second,
            colors = viewData.colors,
            onSelected = onSelected,
            selected = viewData.selectedOption == ToggleSelection.Second
        )
    }
}

/**
 * Every corner targets the same 50.dp whatever the selection. The selection only decides which
 * side's corners get the 200 ms delay, matching the spacer delays in RoundedCornersToggle.
 */
@Composable
private fun animatedRoundedCornerShape(
    selection: ToggleSelection
): RoundedCornerShape {

    val roundedCorner = 50.dp

    val animatedTopStart by animateDpAsState(
        targetValue = roundedCorner,
        animationSpec = tween(
            delayMillis = if (selection == ToggleSelection.Second) 200 else 0
        ),
        label = "topStart rounding"
    )

    val animatedBottomStart by animateDpAsState(
        targetValue = roundedCorner,
        animationSpec = tween(
            delayMillis = if (selection == ToggleSelection.Second) 200 else 0
        ),
        label = "bottomStart rounding"
    )

    val animatedTopEnd by animateDpAsState(
        targetValue = roundedCorner,
        animationSpec = tween(
            delayMillis = if (selection == ToggleSelection.Second) 0 else 200
        ),
        label = "topEnd rounding"
    )
    val animatedBottomEnd by animateDpAsState(
        targetValue = roundedCorner,
        animationSpec = tween(
            delayMillis = if (selection == ToggleSelection.Second) 0 else 200
        ),
        label = "bottomEnd rounding"
    )

    // This shape is used only for the highlight's background, while its shadow uses
    // sideRounderCornerShape.
    val rounding = RoundedCornerShape(
        topStart = animatedTopStart,
        bottomStart = animatedBottomStart,
        topEnd = animatedTopEnd,
        bottomEnd = animatedBottomEnd,
    )
    return rounding
}

/**
 * All four corners are set to TOGGLE_HEIGHT. The highlight's shadow and each option's clip share
 * this shape.
 */
@Composable
private fun sideRounderCornerShape(): RoundedCornerShape =
    RoundedCornerShape(TOGGLE_HEIGHT, TOGGLE_HEIGHT, TOGGLE_HEIGHT, TOGGLE_HEIGHT)
