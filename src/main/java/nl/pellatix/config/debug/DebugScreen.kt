/*
 * Shows a debug screen that lists feature toggles under a brand header with a parallax effect.
 * DebugDeveloperScreen gets a DebugViewModel, by default from viewModel(), and passes its features
 * list to FeatureTogglesList. That list is drawn as a LazyColumn: the header image first, then one
 * row per toggle with its name, optional description, optional config name and a Switch. The
 * header's graphicsLayer reads the list's scroll state to shift itself as the list scrolls.
 */
package nl.pellatix.config.debug

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import nl.pellatix.config.R
import nl.pellatix.config.core.domain.FeatureToggle

@Composable
fun DebugDeveloperScreen(
    model: DebugViewModel = viewModel()
) {
    // Reads features directly from the model, so the screen shows whatever list the model holds at
    // composition time.
    FeatureTogglesList(model.features)
}

@Composable
fun FeatureTogglesList(features: List<FeatureToggle>) {
    // The same state object is given to the LazyColumn and read inside the header's graphicsLayer,
    // which is how the header learns the scroll position.
    val state = rememberLazyListState()
    // Running total of the scroll offset. Each layer pass adds the change since previousOffset, so
    // scrolling from 0 to 40 px makes scrolledY 40.
    var scrolledY = 0f
    var previousOffset = 0

    LazyColumn(
        Modifier.fillMaxWidth(),
        state,
    ) {
        // The header is a list item, so it scrolls with the rows; the translation below only slows
        // its movement.
        item {
            Image(
                painter = painterResource(R.drawable.brand_logo_l),
                contentDescription = null,
                modifier = Modifier
                    .graphicsLayer {
                        // Parallax: the header moves at half the scroll speed
                        scrolledY += state.firstVisibleItemScrollOffset - previousOffset
                        // Continuing the example, a scrolledY of 40 gives a translationY of 20 px.
                        translationY = scrolledY * 0.5f
                        previousOffset = state.firstVisibleItemScrollOffset
                    }
                    .height(240.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
        // One fixed-height row per toggle, with the text column and the switch area side by side.
        items(features) { feature ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(4.dp)
                    .background(MaterialTheme.colors.surface),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    Modifier.fillMaxWidth(0.5f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = feature.name,
                        style = MaterialTheme.typography.subtitle2
                    )

                    // The description Text is only added when a description is present, so null
                    // leaves no empty line.
                    feature.description?.let { desc ->
                        Text(
                            text = desc,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
                Box(
                    Modifier.fillMaxWidth(0.5f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Likewise, the config name is shown only when it is not null.
                        feature.configName?.let { config ->
                            Text(
                                text = config,
                                style = MaterialTheme.typography.caption
                            )
                        }

                        // The switch position is taken straight from feature.enabled.
                        Switch(checked = feature.enabled, onCheckedChange = {

                        })
                    }
                }
            }
        }
    }
}
