/*
 * Fallback for NativeAdModel.Default nodes: the model is kept, but no UI is emitted, so the node
 * takes no layout space.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

class DefaultViewModel(
    val nativeAdModel: NativeAdModel.Default,
) : NativeAdViewModel() {

    // Renders nothing
    @Composable
    override fun ComposedView(modifier: Modifier) = Unit
}
