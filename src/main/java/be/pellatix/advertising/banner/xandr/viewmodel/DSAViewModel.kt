/*
 * Wraps a single child view model in a clickable modifier, but only when a DSA config exists and
 * the privacy link is non-blank; otherwise nothing is emitted. A click launches clickHandler in a
 * coroutine scope tied to this composition.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import be.pellatix.advertising.banner.xandr.model.DSAConfig
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

import kotlinx.coroutines.launch

class DSAViewModel(
    val nativeAdModel: NativeAdModel.DSA,
    val clickHandler: NativeAdClickHandler,
    val privacyLink: String?,
    val dsa: DSAConfig?,
    val content: () -> NativeAdViewModel,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        dsa?.let {
            // Only shown when a privacy link is available
            if (!privacyLink.isNullOrBlank()) {
                // This scope survives recompositions and is cancelled when this branch leaves the
                // composition, which also cancels any handler call still running.
                val scope = rememberCoroutineScope()
                content().ComposedView(
                    modifier.then(
                        Modifier.clickable {
                            scope.launch {
                                clickHandler(null)
                            }
                        }
                    )
                )
            }
        }
    }
}
