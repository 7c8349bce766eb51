/*
 * Feed tile that holds a PushBox with its divider and content padding in Dp.
 */
package nl.pellatix.edition.feed.models.tiles

import androidx.compose.ui.unit.Dp
import nl.pellatix.pushbox.model.PushBox

data class FeedPushBoxTileViewData(
    val pushCategoryBox: PushBox,
    val dividerPadding: Dp,
    val contentPadding: Dp,
) : FeedTileViewData()
