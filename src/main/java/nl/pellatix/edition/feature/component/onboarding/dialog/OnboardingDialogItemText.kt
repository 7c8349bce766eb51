/*
 * Draws the text of one onboarding dialog item: a full-width box on the primary background, with
 * vertical padding that grows on larger screen sizes, showing the item's title centered.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogItemViewData
import nl.pellatix.edition.ui.components.modifier.responsiveVerticalPadding
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun OnboardingDialogItemText(
    item: OnboardingDialogItemViewData,
    modifier: Modifier = Modifier
) {
    // Background comes before padding in the chain, so the padded area is also filled with the
    // background colour. Vertical padding is x100 on compact widths and x300 on medium widths, and
    // horizontal padding is a fixed x300.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.backgroundPrimary)
            .responsiveVerticalPadding(
                top = ResponsiveDimension(
                    compact = Spacing.x100,
                    medium = Spacing.x300
                ),
                bottom = ResponsiveDimension(
                    compact = Spacing.x100,
                    medium = Spacing.x300
                )
            )
            .padding(horizontal = Spacing.x300),
        contentAlignment = Alignment.TopStart
    ) {
        // The title style is chosen from AppTheme.size, so one item can use different typography
        // on compact and larger layouts. Because the Text fills the width, TextAlign.Center
        // centres each line, and the Box's TopStart alignment only pins the text to the top.
        Text(
            text = item.title.text(),
            modifier = Modifier.fillMaxWidth(),
            style = item.title.style.get(AppTheme.size),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
    }
}
