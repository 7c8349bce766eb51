/*
 * Draws one leadform checkbox from a NativeAdModel.LeadformCheckbox description and binds it to a
 * named field in LeadformState. The checked value is read from LeadformState through
 * getBooleanValue, and each tap is written back through updateData, so LeadformState holds the
 * value rather than the composable. The border color switches to the model's error color when
 * FieldValidator reports errors under the model's validation id.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.enrichments.LeadformState
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FieldValidator

class LeadformCheckboxViewModel(
    private val nativeAdModel: NativeAdModel.LeadformCheckbox,
    private val leadformState: LeadformState,
    private val fieldValidator: FieldValidator,
    private var default: Boolean,
    private val fieldName: String,
    private val testTag: String
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // This is read once and kept by remember. The onCheckedChange callback never writes to it,
        // so the tick changes only when this State reflects the updateData call.
        val state = remember { leadformState.getBooleanValue(fieldName, default) }
        val errors = remember { fieldValidator.errors }
        // The radius is truncated to whole dp before it is converted to pixels. For example, 4.7
        // becomes 4 dp, which is 8 px at density 2.
        val rounding = with(LocalDensity.current) { Dp(nativeAdModel.cornerRadius.toInt().toFloat()).toPx() }
        // This is false when the model has no validation id, when errors has no entry for that id,
        // or when the entry is empty.
        val hasError = nativeAdModel.validation?.id?.let { errors[it] }?.isNotEmpty() ?: false
        val error = nativeAdModel.onError
        val color = if (hasError) error?.borderColor else null
        val borderColor = color ?: nativeAdModel.borderColor
        Checkbox(
            checked = state.value, onCheckedChange = {
                leadformState.updateData(fieldName, it)
            },
            modifier = modifier
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp,
                )
                .clip(RoundedCornerShape(rounding))
                .testTag(testTag),
            colors = checkBoxColors(borderColor)
        )
    }

    @Composable
    fun checkBoxColors(color: Color): CheckboxColors = CheckboxDefaults.colors(
        checkedColor = color.buildColor(), uncheckedColor = color.buildColor()
    )
}
