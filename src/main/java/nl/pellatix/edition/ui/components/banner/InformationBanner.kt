/*
 * Draws a full-width banner showing one message, with the box and text colors taken from an
 * InformationBannerViewData when the composable runs.
 */
package nl.pellatix.edition.ui.components.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun InformationBanner(informationBannerViewData: InformationBannerViewData) {
    // Padding comes before background, so the colored box is inset by Spacing.x200 on every side;
    // swapping the two would paint the padding as well.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.x200)
            .background(color = informationBannerViewData.messageBoxColor()),
        contentAlignment = Alignment.TopStart
    ) {
        // The text gets a second Spacing.x200 inset inside the colored box; the message and both
        // colors are invoked here to get the values drawn.
        Text(
            text = informationBannerViewData.message(),
            modifier = Modifier.padding(Spacing.x200),
            color = informationBannerViewData.notificationTextColor()
        )
    }
}
