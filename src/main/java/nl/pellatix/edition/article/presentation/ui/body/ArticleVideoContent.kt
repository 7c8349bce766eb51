/*
 * Renders an article's video block. Playback options come from the view data's config id, and the
 * embed is sized to the video's aspect ratio and given a rounded, themed border. A fixed 32 dp gap
 * follows it. ModernVideoEmbed is the shared wrapper that passes these inputs on to the player
 * embed.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import nl.garnolin.mcdpg.amalia.video.ui.MCDPGVideoEmbed
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rememberMCDPGPlayerSessionId
import nl.pellatix.edition.article.model.body.VideoViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.viewdata.RawColor

@Composable
internal fun ArticleVideoContent(
    viewData: VideoViewData,
    adProperties: MCDPGAdTrackingProperties,
    modifier: Modifier = Modifier,
) {
    // Options come only from configId; the video itself is chosen separately by videoId in the
    // call below.
    val options = MCDPGVideoPlaybackOptions.fromTufTuf(viewData.configId)

    ModernVideoEmbed(
        viewData.videoId,
        adProperties,
        options,
        modifier
            .aspectRatio(viewData.aspectRatio)
            .clip(borderShape)
            .border(
                width = Size.x0125,
                color = borderColor(),
                shape = borderShape,
            )
            .fillMaxWidth()
    )
    // Adds a fixed 32 dp gap below the video.
    VideoBottomSpacer()
}

@Composable
fun ModernVideoEmbed(videoId: String, adProperties: MCDPGAdTrackingProperties, options: MCDPGVideoPlaybackOptions, modifier: Modifier = Modifier) {
    MCDPGVideoEmbed(
        productionId = videoId,
        adProperties = adProperties,
        playerKey = rememberMCDPGPlayerKey(),
        playerSessionId = rememberMCDPGPlayerSessionId(),
        modifier = modifier,
        options = options
    )
}


@Composable
fun VideoBottomSpacer() {
    Spacer(modifier = Modifier.height(32.dp))
}

/**
 * Holds both theme variants; the borderColor() call picks one through the imported invoke
 * operator.
 */
val borderColor: RawColor = RawColor(light = AppLightColors.neutral_600, dark = AppDarkColors.neutral_700)
val borderShape = RoundedCornerShape(Size.x150)
