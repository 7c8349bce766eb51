/*
 * Draws one leadform text field from a NativeAdModel.LeadformInput description and keeps a named
 * string field in LeadformState in step with it. The text and cursor live in a local
 * TextFieldValue that is seeded from LeadformState on first composition. Every edit or autofill
 * updates both that local value and LeadformState. Errors from FieldValidator under the model's
 * validation id switch the border and text colors to the model's onError colors. Keyboard type and
 * autofill type are mapped from the model through InputHelper.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.base.util.ClearFocusSemanticsUtil.clearFocusSemantics
import be.pellatix.advertising.banner.enrichments.LeadformState
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FieldValidator
import be.pellatix.advertising.banner.xandr.util.InputHelper
import be.pellatix.advertising.banner.xandr.util.InputHelper.autofill

@OptIn(ExperimentalComposeUiApi::class)
class LeadformInputViewModel(
    private val nativeAdModel: NativeAdModel.LeadformInput,
    private val leadformState: LeadformState,
    private val fieldValidator: FieldValidator,
    private var placeholder: String,
    private val fieldName: String,
    private val testTag: String,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Only the text is taken from LeadformState, and it is read once, so the cursor starts at
        // position 0. Later changes made to LeadformState elsewhere are not picked up while this
        // composition lives.
        val state = remember { mutableStateOf(TextFieldValue(leadformState.getStringValue(fieldName).value)) }
        val errors = remember { fieldValidator.errors }
        // The radius is truncated to whole dp, then converted to pixels for the corner shape.
        val rounding = with(LocalDensity.current) { Dp(nativeAdModel.cornerRadius.toInt().toFloat()).toPx() }
        val hasError = nativeAdModel.validation?.id?.let { errors[it] }?.isNotEmpty() ?: false
        val error = nativeAdModel.onError
        // Each color falls back to the model's normal color when there is no error, when there is
        // no onError block, or when the onError block leaves that color null.
        val borderColor = (if (hasError) error?.borderColor else null) ?: nativeAdModel.borderColor
        val color = (if (hasError) error?.color else null) ?: nativeAdModel.textColor
        // This is keyed on inputType, so the mapping is redone only when inputType changes. The
        // IME action is always forced to Next, whatever InputHelper chose.
        val keyboardOptions = remember(nativeAdModel.inputType) {
            InputHelper.keyboardOptions(nativeAdModel.inputType)
                .copy(imeAction = ImeAction.Next)
        }
        // A null result means no autofill modifier is added below.
        val autofillType = remember(nativeAdModel.autofillType) {
            InputHelper.autofillContentType(nativeAdModel.autofillType)
        }
        // Modifier order matters here. The outer padding sits outside the drawn border, the clip
        // trims the field to the same rounded shape, and the inner padding spaces the text from
        // the border. The TextField's own indicator lines are made transparent so that only this
        // border shows. Equal minLines and maxLines fix the height at lineCount lines.
        TextField(
            value = state.value, onValueChange = {
                state.value = it
                leadformState.updateData(fieldName, it.text)
            }, modifier = modifier
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp,
                )
                .border(
                    Dp(nativeAdModel.borderWidth),
                    borderColor.buildColor(),
                    RoundedCornerShape(rounding),
                )
                .clip(RoundedCornerShape(rounding))
                .padding(
                    start = nativeAdModel.innerPadding.left.dp,
                    top = nativeAdModel.innerPadding.top.dp,
                    end = nativeAdModel.innerPadding.right.dp,
                    bottom = nativeAdModel.innerPadding.bottom.dp,
                )
                .then(
                    if (autofillType == null) {
                        // The if yields a nullable Modifier, so the elvis below turns the
                        // no-autofill case into an empty Modifier for then.
                        null
                    } else {
                        // An autofilled value replaces the text and puts the cursor at its end
                        Modifier.autofill(autofillType) { value ->
                            state.value = TextFieldValue(value, TextRange(value.length))
                            // LeadformState receives the same text as the local state, as it does
                            // in onValueChange.
                            leadformState.updateData(fieldName, state.value.text)
                        }
                    } ?: Modifier
                )
                .modelWidth(
                    nativeAdModel.size?.width?.dp,
                    fallbackWidth = null,
                    maxWidth = nativeAdModel.maxSize?.width,
                )
                .modelHeight(
                    nativeAdModel.size?.height?.dp,
                    fallbackHeight = null,
                    maxHeight = nativeAdModel.maxSize?.height,
                )
                .clearFocusSemantics(LocalFocusManager.current)
                .testTag(testTag),
            placeholder = { Text(placeholder) },
            keyboardOptions = keyboardOptions,
            maxLines = nativeAdModel.lineCount,
            minLines = nativeAdModel.lineCount,
            colors = TextFieldDefaults.colors(
                focusedTextColor = color.buildColor(),
                unfocusedTextColor = color.buildColor(),
                focusedSupportingTextColor = color.buildColor(),
                unfocusedSupportingTextColor = color.buildColor(),
                focusedLabelColor = color.buildColor(),
                unfocusedLabelColor = color.buildColor(),
                focusedPlaceholderColor = color.buildColor(),
                unfocusedPlaceholderColor = color.buildColor(),
                focusedContainerColor = nativeAdModel.backgroundColor.buildColor(),
                unfocusedContainerColor = nativeAdModel.backgroundColor.buildColor(),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            )
        )
    }

}
