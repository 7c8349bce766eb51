/*
 * Lays out a list of article images in a fixed-column vertical grid, rendering each cell with
 * ArticleImageContent and forwarding taps by image id.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.body.ImageGridViewData
import nl.pellatix.edition.ui.components.grid.FixedVerticalGrid
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun ArticleImageGridContent(
    imageGrid: ImageGridViewData,
    onImageClick: (String) -> Unit
) {
    // The column count is looked up by the current AppTheme.size. The gap, which is used for both
    // rows and columns, is looked up the same way.
    FixedVerticalGrid(
        columns = imageGrid.responsiveGridColumns[AppTheme.size],
        itemCount = imageGrid.content.size,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.articleImageGridItemSpace[AppTheme.size]),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.articleImageGridItemSpace[AppTheme.size])
    ) {
        // The lambda receives the cell index. Caption heights are not tracked here, and
        // PaddingValues() adds zero padding.
        ArticleImageContent(
            viewData = imageGrid.content[it],
            modifier = Modifier.padding(PaddingValues()),
            onImageClick = onImageClick
        )
    }
}
