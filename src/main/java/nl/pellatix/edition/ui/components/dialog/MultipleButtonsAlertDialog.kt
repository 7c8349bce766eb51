/*
 * Renders a modal alert dialog with a centred title, a body text and a vertical stack of
 * full-width tappable buttons. Each button's background shape depends on its position in the list.
 * The first button gets medium-rounded top corners, the last gets medium-rounded bottom corners,
 * and the corners between buttons stay small, so the stack reads as one grouped block. Button
 * background and label colours fall back to theme colours when the view data leaves them null.
 */
package nl.pellatix.edition.ui.components.dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Dismissing outside the buttons only calls onDismissRequest; button taps call each button's own
 * onClick and do not dismiss the dialog here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MultipleButtonsAlertDialog(
    title: ViewDataString,
    text: ViewDataString,
    buttons: List<AlertButtonViewData>,
    onDismissRequest: () -> Unit,
) {
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.extraLarge,
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title.invoke(),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )

                Spacer(Modifier.height(Spacing.x200))

                Text(
                    text = text.invoke(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )

                Spacer(Modifier.height(Spacing.x300))

                // Passing index together with buttons.size is what lets getButtonShape tell the
                // first and last buttons apart from the middle ones.
                buttons.forEachIndexed { index, button ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(1.dp)
                            .clickableWithBounce(onClick = { button.onClick() })
                            .background(
                                color = button.buttonColor.getButtonColor(),
                                shape = getButtonShape(index = index, size = buttons.size),
                            ),
                        contentAlignment = Alignment.Center,

                    ) {
                        Text(
                            text = button.text.invoke(),
                            modifier = Modifier.padding(12.dp),
                            color = button.textColor ?: MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun getButtonShape(index: Int, size: Int): CornerBasedShape = when (index) {
    0 -> getTopButtonShape()
    size - 1 -> getBottomButtonShape()
    else -> getMiddleButtonShape()
}

@Composable
fun getTopButtonShape(): CornerBasedShape {
    val top = MaterialTheme.shapes.medium
    val bottom = MaterialTheme.shapes.extraSmall

    // Keeps the medium top corners and swaps in the extraSmall bottom corners.
    return top.copy(
        bottomEnd = bottom.bottomEnd,
        bottomStart = bottom.bottomStart,
    )
}

@Composable
fun getMiddleButtonShape(): CornerBasedShape = when (val top = MaterialTheme.shapes.extraSmall) {
    else -> top
}

@Composable
fun getBottomButtonShape(): CornerBasedShape {
    val top = MaterialTheme.shapes.extraSmall
    val bottom = MaterialTheme.shapes.medium

    // Mirror of the top shape: medium bottom corners, extraSmall top corners.
    return bottom.copy(
        topStart = top.topStart,
        topEnd = top.topEnd,
    )
}

@Composable
fun RawColor?.getButtonColor(): Color = this?.invoke()
    ?: MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
