/*
 * Renders the validation error message for one native ad field, or nothing when there is none. It
 * looks up the error stored under the model's errorId in the validator's error map. When one is
 * found, it formats the error through the model and hands display to a TextViewModel with this
 * label's alignment and font helper.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FieldValidator
import be.pellatix.advertising.banner.xandr.util.FontHelper
import be.pellatix.advertising.banner.xandr.util.format

data class ValidationLabelViewModel(
    val nativeAdModel: NativeAdModel.ValidationLabel,
    val fieldValidator: FieldValidator,
    val alignment: TextAlign = TextAlign.Unspecified,
    val fontHelper: FontHelper = FontHelper
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // A remember with no keys keeps the errors reference from the first composition, so
        // replacing fieldValidator afterwards does not change which map is read here.
        val errors = remember {
            fieldValidator.errors
        }
        errors[nativeAdModel.errorId].let { error ->
            error?.let {
                TextViewModel(
                    nativeAdModel, nativeAdModel.format(error), alignment, fontHelper
                ).ComposedView(modifier)
            }
        }
    }
}
