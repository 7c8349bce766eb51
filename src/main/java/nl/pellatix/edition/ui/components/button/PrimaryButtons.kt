/*
 * Builds a brand-aware primary button in Compose, plus per-brand text style, corner shape and
 * flat-elevation helpers. PrimaryButton starts from the PrimaryButtonStyle defaults and overrides
 * them with any optional ViewDataColor or ResponsiveTextStyle values it is given. It tracks focus
 * through one interaction source to draw an outline, and it replaces the button's child semantics
 * with a single button node. The DpgBrand extensions map each brand to a text style or shape
 * through exhaustive when expressions, and noElevation flattens the button in three states.
 */
package nl.pellatix.edition.ui.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.modifier.outlineOnFocus
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Each nullable styling parameter left null falls back to PrimaryButtonStyle, and
 * contentDescription defaults to the visible text.
 */
@Suppress("LongParameterList")
@Composable
public fun PrimaryButton(
    modifier: Modifier = Modifier,
    backgroundColor: ViewDataColor? = null,
    border: BorderStroke? = null,
    maxWidth: Int = 343,
    contentPadding: PaddingValues = PaddingValues(Spacing.X200),
    text: String,
    contentDescription: String = text,
    textColor: ViewDataColor? = null,
    textStyle: ResponsiveTextStyle? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Remembered so the same instance survives recomposition; Button emits focus interactions into
    // it and collectIsFocusedAsState reads them back, so both must share this object.
    val interactionSource = remember { MutableInteractionSource() }
    // copy keeps every other colour of the default set and replaces only the container colour when
    // backgroundColor is non-null.
    val primaryButtonBackground = PrimaryButtonStyle.primaryButtonBackground.copy(
        containerColor = backgroundColor?.invoke() ?: PrimaryButtonStyle.primaryButtonBackground.containerColor,
    )
    // A custom responsive style is resolved for the current AppTheme.size; without one the fixed
    // default style is used.
    val primaryButtonTextStyle = textStyle?.get(AppTheme.size) ?: PrimaryButtonStyle.primaryButtonTextStyle
    val isFocused = interactionSource.collectIsFocusedAsState().value
    // With a border the focus outline follows the text colour, otherwise the container colour
    val outlineColor = if (border == null) {
        primaryButtonBackground.containerColor
    } else {
        // With a border but no textColor, the outline still falls back to the container colour.
        textColor?.invoke() ?: primaryButtonBackground.containerColor
    }

    Button(
        onClick = onClick,
        modifier = modifier
            .restrictedContentWidth(false, maxWidth)
            .clearAndSetSemantics {
                // clearAndSetSemantics discards the inner Text's semantics, so accessibility
                // services get one button node announcing contentDescription rather than the raw
                // label.
                role = Role.Button
                this.contentDescription = contentDescription
            }.outlineOnFocus(
                focus = isFocused,
                shape = PrimaryButtonStyle.primaryButtonShape,
                backgroundColor = outlineColor,
            ),
        enabled = enabled,
        shape = PrimaryButtonStyle.primaryButtonShape,
        colors = primaryButtonBackground,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        // The colour is always replaced: textColor if given, otherwise the default style's colour,
        // even when a custom textStyle carries its own colour.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = text,
            style = primaryButtonTextStyle.copy(color = textColor?.invoke() ?: PrimaryButtonStyle.primaryButtonTextStyle.color),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Starts from LocalTextStyle.current so unspecified attributes are inherited. The font family is
 * looked up for AppTheme.brand, while the weight follows the receiver brand.
 */
@Composable
internal fun DpgBrand.buttonTextStyle(
    color: Color = AppTheme.colors.onPrimary,
): TextStyle {
    val textStyle = LocalTextStyle.current
    val fontFamily = AppFontFamily.primary(AppTheme.brand)
    // DeMorgen gets Light weight and every other brand Normal; all brands use 14sp with an equal
    // line height.
    return when (this) {
        DpgBrand.DeMorgen -> textStyle.copy(
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
            fontFamily = fontFamily,
            lineHeight = 14.sp,
        )

        DpgBrand.Volkskrant,
        DpgBrand.Trouw,
        DpgBrand.Parool,
        DpgBrand.Humo,
        -> textStyle.copy(
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 14.sp,
        )
    }
}

/**
 * Compose clamps corner radii to half the shorter side, so the 58dp radii give fully rounded ends
 * on any button up to 116dp tall.
 */
@Composable
internal fun DpgBrand.buttonShape(): RoundedCornerShape =
    when (this) {
        DpgBrand.DeMorgen -> RoundedCornerShape(Spacing.X000)
        DpgBrand.Volkskrant -> RoundedCornerShape(CornerSize(58.dp))
        DpgBrand.Trouw -> RoundedCornerShape(Spacing.X700)
        DpgBrand.Parool -> RoundedCornerShape(Spacing.X000)
        DpgBrand.Humo -> RoundedCornerShape(58.dp)
    }

/**
 * Only default, pressed and disabled elevation are zeroed; focused and hovered keep the
 * ButtonDefaults values.
 */
@Composable
internal fun noElevation(): ButtonElevation =
    ButtonDefaults.buttonElevation(
        defaultElevation = Spacing.X000,
        pressedElevation = Spacing.X000,
        disabledElevation = Spacing.X000,
    )
