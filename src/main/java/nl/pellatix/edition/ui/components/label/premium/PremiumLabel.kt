/*
 * Draws a premium label from its view data. The icon variant becomes a tinted Icon inside a
 * centered Box, the image variant becomes a cropped Image, and None emits nothing and takes no
 * space. The caller's modifier is applied to the icon or image itself, never to the wrapping Box.
 */
package nl.pellatix.edition.ui.components.label.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import nl.pellatix.edition.ui.components.system.colors.invoke

@Suppress("LongParameterList")
@Composable
fun PremiumLabel(
    modifier: Modifier = Modifier,
    viewData: PremiumLabelViewData,
) {
    when (viewData) {
        is PremiumLabelViewData.PremiumLabel.PremiumLabelIcon -> {
          // The Box clears its children's semantics and exposes only this description, which is
          // why the Icon below passes a null description.
          val description = viewData.contentDescription()
          Box(
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = description
            },
            contentAlignment = Alignment.Center
        ) {
            // The tint comes from the ViewDataColor through the imported invoke operator.
            Icon(
                painter = painterResource(id = viewData.iconRes),
                contentDescription = null,
                modifier = modifier,
                tint = viewData.tint(),
            )
        }
        }

        is PremiumLabelViewData.PremiumLabel.PremiumLabelImage -> Image(
            painter = painterResource(id = viewData.iconRes),
            contentDescription = viewData.contentDescription(),
            modifier = modifier,
            contentScale = ContentScale.Crop
        )

        is PremiumLabelViewData.None -> Unit
    }
}
