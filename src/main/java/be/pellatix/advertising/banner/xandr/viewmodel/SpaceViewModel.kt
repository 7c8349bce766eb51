/*
 * Draws an empty Spacer sized only by the modifier it receives. A row gives it weight 1 so it
 * fills leftover width, and its model is never read.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

public class SpaceViewModel(
    public val nativeAdModel: NativeAdModel.Space
) : NativeAdViewModel() {

    @Composable
    public override fun ComposedView(modifier: Modifier) {
        Spacer(modifier = modifier)
    }
}
