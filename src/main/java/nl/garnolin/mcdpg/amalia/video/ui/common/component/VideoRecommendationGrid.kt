/*
 * Lays out up to four recommended productions in at most two rows of two. Each cell gets an equal
 * share of its row's width, and its height is capped at a 16:9 ratio of that width. Clicking a
 * cell passes that cell's production to the callback. An empty list renders an empty column.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

@Composable
fun VideoRecommendationGrid(
    recommendations: List<AmaliaVideoProduction>,
    onRecommendationClick: (AmaliaVideoProduction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        // Get only first 4 recommendations and split into pairs
        val gridRows = recommendations.take(4).chunked(2)

        // With three recommendations the rows are [a, b] and [c]. The lone item in the second row
        // takes the whole row width because it is the row's only weighted child.
        gridRows.forEach { rowItems ->
            Row(
                modifier = Modifier.weight(1f, fill = false).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
            ) {
                rowItems.forEach { recommendation ->
                    BoxWithConstraints(
                        modifier = Modifier.weight(1f),
                    ) {
                        // Limit the item height to a 16:9 ratio of the available width
                        val itemHeight = when (constraints.hasBoundedWidth) {
                            // For example, a cell 320.dp wide gets a maximum height of 180.dp.
                            true -> maxWidth / 16 * 9
                            // Without a width bound there is no width to take a ratio from, so the
                            // height is left uncapped.
                            false -> Dp.Unspecified
                        }

                        // Keeps the same lambda instance across recompositions as long as both the
                        // callback and the production stay unchanged.
                        val recommendationClickListener = remember(onRecommendationClick, recommendation) {
                            { onRecommendationClick(recommendation) }
                        }
                        VideoRecommendationItem(
                            production = recommendation,
                            onClick = recommendationClickListener,
                            modifier = Modifier.fillMaxWidth().heightIn(max = itemHeight),
                        )
                    }
                }
            }
        }
    }
}
