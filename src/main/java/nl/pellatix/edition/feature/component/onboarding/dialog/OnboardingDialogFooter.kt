/*
 * Draws the footer of a paged onboarding dialog: a full-width row with a previous button in the
 * left half and a next/finish button in the right half, both driven by one shared PagerState. On
 * each recomposition, each button reads the pager's current page to pick its label, accessibility
 * text and click behaviour. Clicks move the pager one page at a time through a coroutine scope
 * tied to the composition. On the last page the next button calls onDismiss instead of scrolling,
 * and on the first page the previous button is dimmed and does nothing. Colours, text and styles
 * all come from OnboardingDialogViewData.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogViewData
import nl.pellatix.edition.ui.components.button.PrimaryButton
import nl.pellatix.edition.ui.components.modifier.responsiveVerticalPadding
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun OnboardingDialogFooter(viewData: OnboardingDialogViewData, pagerState: PagerState, onDismiss: () -> Unit) {
    val paddingVertical = ResponsiveDimension(compact = Spacing.X050, medium = Spacing.X300)

    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height, so
    // both halves share one height.
    Row(
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .responsiveVerticalPadding(ResponsiveDimension(compact = Spacing.X050, medium = Spacing.X250), paddingVertical)
            .padding(horizontal = Spacing.X100),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Previous button
        Box(
            modifier = Modifier
                .weight(1f)
                .alpha(viewData.contentAlpha),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The box's alpha stacks with the button's own first-page alpha, so on page 0 the
            // button is drawn at 0.5 times contentAlpha; CenterEnd pushes it against the centre
            // spacer.
            OnboardingPreviousButton(viewData = viewData, pagerState = pagerState)
        }

        // A fixed gap between two equal-weight boxes keeps the buttons symmetric around the row's
        // centre.
        Spacer(Modifier.width(Size.X200))

        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            // Unlike the previous button, this box applies no contentAlpha, and CenterStart pulls
            // the button toward the spacer.
            OnboardingNextButton(viewData, pagerState, onDismiss)
        }
    }

}

@Composable
fun OnboardingNextButton(viewData: OnboardingDialogViewData, pagerState: PagerState, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()

    // With pageCount 3, only currentPage 2 counts as last; every other page advances instead of
    // dismissing.
    val isLastPage = pagerState.currentPage == pagerState.pageCount - 1
    val buttonText = if (isLastPage) viewData.lastButtonText else viewData.nextButtonText
    PrimaryButton(
        modifier = Modifier,
        text = buttonText.text(),
        onClick = remember(pagerState, isLastPage, onDismiss, scope) {
            {
                if (isLastPage) {
                    onDismiss()
                } else {
                    // scrollToPage jumps without animation, and the target is read from
                    // currentPage when the coroutine runs, not when the lambda was built. The
                    // scope comes from rememberCoroutineScope, so it is cancelled when the footer
                    // leaves composition.
                    scope.launch { pagerState.scrollToPage(pagerState.currentPage + 1) }
                }
            }
        },
        contentDescription = when {
            // On the last page, where the click dismisses the dialog, the skip accessibility
            // string is announced.
            isLastPage -> stringResource(R.string.Paper_onboarding_button_skip_accessibility)
            else -> stringResource(R.string.Paper_onboarding_button_next_accessibility)
        },
        textColor = buttonText.color,
        backgroundColor = viewData.nextButtonBackgroundColor,
        textStyle = buttonText.style,
        contentPadding = PaddingValues(horizontal = Spacing.X200, vertical = Spacing.X100),
    )
}

@Composable
fun OnboardingPreviousButton(modifier: Modifier = Modifier, viewData: OnboardingDialogViewData, pagerState: PagerState) {
    val scope = rememberCoroutineScope()

    val isFirstPage = pagerState.currentPage == 0
    PrimaryButton(
        modifier = if (isFirstPage) {
            // The button stays enabled on the first page; only its alpha changes, and the guard in
            // onClick makes the tap a no-op.
            modifier.alpha(0.5f)
        } else {
            modifier.alpha(1.0f)
        },
        text = viewData.previousButtonText.text(),
        onClick = remember(scope, isFirstPage, pagerState) {
            {
                // This guard keeps the scroll target from reaching -1. isFirstPage is a remember
                // key, so the lambda is rebuilt whenever the page crosses page 0.
                if (!isFirstPage) {
                    scope.launch { pagerState.scrollToPage(pagerState.currentPage - 1) }
                }
            }
        },
        contentDescription = when {
            isFirstPage -> stringResource(R.string.Paper_onboarding_button_previous_disabled_accessibility)
            else -> stringResource(R.string.Paper_onboarding_button_previous_accessibility)
        },
        border = viewData.previousButtonBorderColor?.let { BorderStroke(1.dp, it()) },
        textColor = viewData.previousButtonText.color,
        backgroundColor = viewData.previousButtonBackgroundColor,
        textStyle = viewData.previousButtonText.style,
        contentPadding = PaddingValues(horizontal = Spacing.X200, vertical = Spacing.X100),
    )
}
