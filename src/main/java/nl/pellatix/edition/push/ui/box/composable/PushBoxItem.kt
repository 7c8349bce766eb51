/*
 * Renders one push category tag as a bordered, clickable row of title text and an icon, and
 * wiggles the icon briefly when the item becomes selected. PushBoxItem runs the wiggle by stepping
 * two target values inside a coroutine. TagContent smooths each step with a 150 ms tween and
 * tracks focus through one interaction source. tagModifier turns focus and selection into colors,
 * click handling and a single accessibility node. A click reports the category with the opposite
 * of its current selection, so the caller decides the new state.
 */
package nl.pellatix.edition.push.ui.box.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.clearAndSetSemantics
import kotlinx.coroutines.delay
import nl.pellatix.edition.push.ui.box.PushBoxItemViewData
import nl.pellatix.edition.push.ui.sections.model.PushCategoryEnabledData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun PushBoxItem(
    data: PushBoxItemViewData,
    onCategoryClick: (PushCategoryEnabledData) -> Unit,
) {
    val isSelected = data.itemState.isSelected

    // Keeps state after recompositions
    // Resets when the selected state changes
    var iconTranslationX by remember(isSelected) { mutableFloatStateOf(0.0f) }
    var iconRotationZ by remember(isSelected) { mutableFloatStateOf(0.0f) }

    // The effect restarts each time isSelected flips, which cancels a wiggle still in progress. On
    // selection the targets go to -10 px and 45°, then to 10 px and -45° after 150 ms, then back
    // to zero after another 150 ms. With the 150 ms tweens in TagContent, the icon swings one way,
    // then the other, then settles in about 450 ms. On deselection the targets drop to zero at
    // once.
    LaunchedEffect(isSelected) {
        if (!isSelected) {
            iconTranslationX = 0f
            iconRotationZ = 0f
        } else {
            iconTranslationX = -10f
            iconRotationZ = 45f
            delay(150L)
            iconTranslationX = 10f
            iconRotationZ = -45f
            delay(150L)
            iconTranslationX = 0f
            iconRotationZ = 0f
        }
    }

    Box(
        modifier = Modifier
            .padding(top = Spacing.x100, end = Spacing.x100),
        contentAlignment = Alignment.TopStart,
    ) {
        TagContent(data, isSelected, iconTranslationX, iconRotationZ, onCategoryClick)
    }
}

@Composable
internal fun TagContent(
    data: PushBoxItemViewData,
    isSelected: Boolean,
    iconTranslationX: Float,
    iconRotationZ: Float,
    onCategoryClick: (PushCategoryEnabledData) -> Unit,
) {
    // The interaction source is remembered so focus collection here and click handling in
    // tagModifier share one instance. A new instance on every recomposition would lose the tracked
    // focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    Row(
        modifier = data.tagModifier(isFocused, isSelected, interactionSource, onCategoryClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = false) lets the title take at most the width left after the icon, so a
        // long title shrinks instead of pushing the icon out of the row.
        Text(
            text = data.title.text(),
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(end = Spacing.x100),
            color = data.itemState.textColor.invoke(isFocused),
            style = data.title.style.get(AppTheme.size),
        )

        // The tween length matches the delays in PushBoxItem, so each step roughly finishes before
        // the next target arrives. The description is null because tagModifier replaces the row's
        // semantics anyway.
        Icon(
            painter = painterResource(data.iconRes),
            tint = data.itemState.textColor.invoke(isFocused),
            modifier = Modifier
                .width(Size.x200)
                .height(Size.x200)
                .graphicsLayer(
                    translationX = animateFloatAsState(targetValue = iconTranslationX, animationSpec = tween(150), label = "push box bell translationX").value,
                    rotationZ = animateFloatAsState(targetValue = iconRotationZ, animationSpec = tween(150), label = "push box bell rotationZ").value,
                ),
            contentDescription = null,
        )
    }
}

@Composable
internal fun PushBoxItemViewData.tagModifier(
    isFocused: Boolean,
    isSelected: Boolean,
    interactionSource: MutableInteractionSource,
    onCategoryClick: (PushCategoryEnabledData) -> Unit,
): Modifier {
    val categoryName = title.text()
    val itemState = itemState

    // For a title "Sport" the result is "Sport, " followed by the state description.
    val contentDescription = "$categoryName, ${itemState.stateDescription()}"

    // Padding comes last, so the border, background and clickable area cover the padded size. When
    // itemState.isEnabled is false, clicks are ignored. The callback receives !isSelected, which
    // is the state being requested.
    return Modifier
        .border(
            width = Size.x0125,
            color = itemState.borderColor.invoke(isFocused),
        )
        .background(color = itemState.backgroundColor.invoke(isFocused))
        .clickableWithBounce(
            interactionSource,
            null,
            enabled = itemState.isEnabled,
            onClick = { onCategoryClick(PushCategoryEnabledData(id, categoryName, !isSelected)) },
        )
        .clearAndSetSemantics {
            // clearAndSetSemantics drops the Text's own semantics, so a screen reader announces
            // this combined string once, as a button.
            this.contentDescription = contentDescription
            this.role = Role.Button
        }
        .padding(Spacing.x150)
}
