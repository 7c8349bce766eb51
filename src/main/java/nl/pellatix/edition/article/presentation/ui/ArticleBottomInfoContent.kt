/*
 * Shows article information in a modal bottom sheet: nothing is drawn while the state is Hidden,
 * and a Visible state shows a description plus an optional underlined link. Dismissing the sheet
 * calls onDismiss, and tapping the link passes its destination URL to onUrlClick, so the caller
 * decides what happens next.
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

import nl.pellatix.edition.article.presentation.interaction.BottomInfoViewState
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * The description and the link share this one style, so they only differ by the link's underline.
 */
val textStyle = TextStyle(
    fontSize = FontSize.x100,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = AppFontFamily.Unbranded.roboto,
    lineHeight = LineHeight.x125,
)

@Composable
internal fun ArticleBottomInfoContent(
    state: BottomInfoViewState,
    onDismiss: () -> Unit,
    onUrlClick: (url: String) -> Unit,
) {
    // This is created before the when, so the same remembered sheet state is kept across
    // recompositions whichever branch is shown.
    val sheetState = rememberModalBottomSheetState()

    when (state) {
        is BottomInfoViewState.Hidden -> {
            // No sheet
        }

        is BottomInfoViewState.Visible -> {
            // With zero contentWindowInsets the sheet adds no inset padding of its own; the Column
            // below handles the navigation bar inset.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = sheetState,
                containerColor = AppTheme.colors.backgroundPrimary,
                contentColor = AppTheme.colors.foregroundPrimary,
                contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
            ) {
                // The navigation bar padding comes first, so the horizontal and bottom spacing are
                // added on top of the bar inset.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding()
                            .padding(horizontal = Spacing.x200)
                            .padding(bottom = Spacing.x400),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = state.informationViewData.description,
                        style = textStyle,
                    )

                    // The link appears only when urlAction is non-null; its label is shown, while
                    // destinationUrl is what gets passed on when it is tapped.
                    state.informationViewData.urlAction?.let {
                        Text(
                            text = it.label,
                            modifier =
                                Modifier.clickableWithBounce(
                                    onClick = { onUrlClick(it.destinationUrl) },
                                ),
                            textDecoration = TextDecoration.Underline,
                            style = textStyle,
                        )
                    }
                }
            }
        }
    }
}
