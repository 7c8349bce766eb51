/*
 * Shows a lead form in a modal bottom sheet while the shared lead form state's open flag is true.
 * The sheet draws the page selected by the state's current page index, using the view model that
 * the content callback returns for that index. It reports one impression per page index and sends
 * a cancel click when the sheet is dismissed.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.enrichments.LeadformState
import be.pellatix.advertising.banner.xandr.LeadformClickInteractionTypes
import be.pellatix.advertising.banner.xandr.LeadformEventListener
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FieldValidator

/**
 * The shared state supplies the open flag and the page index, and is reset on dismissal together
 * with the validator. The content callback turns a page index into the view model drawn for that
 * page.
 */
class LeadformViewModel(
    val nativeAdModel: NativeAdModel.Leadform,
    var leadformState: LeadformState,
    val leadformEventListener: LeadformEventListener,
    val fieldValidator: FieldValidator,
    val testTag: String,
    val content: (Int) -> Pair<NativeAdViewModel, Any?>
) : NativeAdViewModel() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ComposedView(modifier: Modifier) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Both state holders are captured on first composition and kept for later ones. Reading
        // their values during composition makes the sheet recompose when the page or the open flag
        // changes.
        val currentPage = remember { leadformState.currentPage }
        val openState = remember { leadformState.isOpen }
        // Maps each page index to whether its impression was sent. It is remembered outside the
        // sheet, so closing and reopening the sheet while this view stays composed does not report
        // pages that were already reported.
        val impressionListenerSent = remember { mutableStateMapOf<Int, Boolean>() }

        if (openState.value) {
            // On dismissal the state and validator are cleared first, and then a CANCEL click is
            // sent with an empty string as its first argument.
            ModalBottomSheet(
                onDismissRequest = {
                    leadformState.clear()
                    fieldValidator.clear()
                    leadformEventListener.onLeadformClick("", LeadformClickInteractionTypes.CANCEL)
                },
                modifier = Modifier
                    .padding(
                        start = nativeAdModel.padding.left.dp,
                        top = nativeAdModel.padding.top.dp,
                        end = nativeAdModel.padding.right.dp,
                        bottom = nativeAdModel.padding.bottom.dp
                    )
                    .testTag(testTag),
                sheetState = sheetState,
                containerColor = buildColor(nativeAdModel.backgroundColor)
            ) {
                Box(
                    modifier = Modifier.run {
                        // Above API 29 (Q) the box is padded by the navigation bar insets. On Q
                        // and older it gets a fixed 48 dp bottom padding instead.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            navigationBarsPadding()
                        } else {
                            this.padding(bottom = 48.dp)
                        }
                    }
                ) {
                    BottomSheetContent(
                        currentPage.intValue,
                        modifier = Modifier.fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .onGloballyPositioned {
                                // Report the impression only once per page
                                val sent = impressionListenerSent[currentPage.intValue]
                                // onGloballyPositioned can run on every layout pass, so this check
                                // stops repeat reports. A page with no entry reads as null and is
                                // treated as not yet sent.
                                if (sent != true) {
                                    impressionListenerSent[currentPage.intValue] = true
                                    leadformEventListener.onLeadformImpression()
                                }
                            }
                    )
                }
            }
        }
    }

    @Composable
    fun BottomSheetContent(index: Int, modifier: Modifier) {
        // Only the view model in the pair is drawn; the second element is ignored.
        val (model, _) = content(index)
        model.ComposedView(modifier)
    }
}
