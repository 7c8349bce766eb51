package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaIcons

/**
 * Renders the premium badge icon for a video.
 *
 * Only visible when [authLevel] is [AmaliaVideoAuthLevel.SUBSCRIBED].
 *
 * @param authLevel Authentication level to determine icon visibility.
 * @param modifier Compose modifier.
 * @param size Small or large icon size.
 */
@Composable
fun AmaliaVideoAuthIcon(
    authLevel: AmaliaVideoAuthLevel,
    modifier: Modifier = Modifier,
    size: AmaliaVideoAuthIconSize = AmaliaVideoAuthIconSize.LARGE
) {
    val amaliaIcons = LocalAmaliaIcons.current

    // Height picks the size and width follows the ratio. SMALL gives 200 * 14 / 61 ≈ 45.9dp wide,
    // LARGE 200 * 24 / 61 ≈ 78.7dp.
    val height = when (size) {
        AmaliaVideoAuthIconSize.SMALL -> 14.dp
        AmaliaVideoAuthIconSize.LARGE -> 24.dp
    }
    // Keeps the badge's 200:61 aspect ratio
    val width = 200.dp * (height / 61.dp)
    // Any other auth level emits nothing, so the badge takes no space and modifier goes unused.
    if (authLevel == AmaliaVideoAuthLevel.SUBSCRIBED) {
        // requiredSize ignores the parent's constraints, so the badge keeps its exact size even
        // when offered less room.
        Image(
            painter = painterResource(amaliaIcons.premium),
            contentDescription = provideString(StringKey.Common.ContentDescription.Premium),
            modifier = modifier.requiredSize(width, height)
        )
    }
}

/**
 * Size of the auth (premium) icon on a video.
 */
enum class AmaliaVideoAuthIconSize {
    SMALL,
    LARGE,
}
