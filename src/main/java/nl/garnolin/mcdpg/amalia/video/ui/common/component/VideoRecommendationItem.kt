/*
 * Shows a video production as a rounded, focusable and clickable tile. The production's image
 * fills the tile, a dark gradient covers its lower half, and the title is placed over the
 * gradient. Colours and text style come from the video theme composition locals. One remembered
 * interaction source ties the focusable modifier to focusBorder, so the border appears while the
 * tile has focus.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.common.compose.modifier.focusBorder
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

@Composable
fun VideoRecommendationItem(
    production: AmaliaVideoProduction,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current
    // Remembered so the same source survives recomposition; otherwise focusBorder would lose the
    // focus state that focusable reports into it.
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(5.dp)
    // clip comes before background, so the 40 % translucent fill is drawn inside the 5 dp rounded
    // corners, and focusBorder draws its outline with that same shape.
    AmaliaImageBox(
        image = production.image,
        modifier = modifier
            .focusable(interactionSource = interactionSource)
            .clickable(
                onClick = onClick
            )
            .clip(shape)
            .background(colors.background.copy(alpha = 0.4f))
            .focusBorder(
                interactionSource = interactionSource,
                focusedColor = colors.focusBorder,
                shape = shape
            )
    ) { url ->
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The three colours are spread evenly: the overlay is fully transparent at the top,
        // reaches 0.66 alpha at mid-height and stays there to the bottom, which darkens the area
        // behind the title.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            AmaliaColors.Transparent,
                            colors.background.copy(alpha = 0.66f),
                            colors.background.copy(alpha = 0.66f)
                        )
                    )
                )
        )

        // Pinned to the bottom-start corner over the gradient; long titles are cut to two lines
        // ending in an ellipsis.
        Text(
            text = production.title,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(5.dp),
            color = colors.content,
            style = typography.recommendation,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
