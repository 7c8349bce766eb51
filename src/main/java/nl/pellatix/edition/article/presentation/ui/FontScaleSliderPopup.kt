/*
 * Shows a popup for changing the article font scale and reports each change outward.
 * FontSizeSliderScreen keeps the latest scale in remembered state and, while the view state is
 * Visible, opens a focusable Popup whose card holds a shrink icon, a Slider and a grow icon in one
 * row. Icon taps, slider drags and arrow keys all pass a new value to one callback, which stores
 * it and sends OnFontScaleUpdated; icons and keys step by 0.1 and clamp at 0.8 and 2.25, the
 * slider's range. Dismissal by outside click, dismiss request or Escape sends OnCloseFontScaleView
 * and then gives the last stored scale to the FontScaleListener.
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import nl.pellatix.edition.article.presentation.interaction.ArticlePagerInteraction
import nl.pellatix.edition.article.presentation.ui.fontscale.FontScaleListener
import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.ui.components.accessibility.AnnounceMessageOnce
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.components.widget.fontscale.FontScaleViewState
import nl.pellatix.edition.viewdata.RawColor

/**
 * Light and dark color pair for the popup card; it is called like a function where a color is
 * needed, as in the CardColors below.
 */
private val PopupBackgroundColor =
    RawColor(
        light = AppLightColors.neutral_100,
        dark = AppDarkColors.neutral_400,
    )

/**
 * Light and dark color pair for the slider thumb, resolved the same way when called.
 */
private val SliderThumbColor =
    RawColor(
        light = AppLightColors.neutral_100,
        dark = AppDarkColors.neutral_1000,
    )

@Composable
internal fun FontSizeSliderScreen(
    fontScaleListener: FontScaleListener,
    fontScaleViewState: FontScaleViewState,
    initialFontScale: Float,
    onPagerInteraction: (ArticlePagerInteraction) -> Unit,
) {
    // Latest scale chosen in the popup, kept across recompositions so the dismiss handler can
    // report it; it starts at initialFontScale and only the update callback below writes it.
    val currentFontScale = remember { mutableFloatStateOf(initialFontScale) }

    // Shared by the Popup's dismiss request and the Escape key path; the pager is told to close
    // before the listener receives the final scale.
    val dismissFontScale = {
        onPagerInteraction(ArticlePagerInteraction.OnCloseFontScaleView)
        fontScaleListener.onFontScaleViewDismissed(currentFontScale.floatValue)
    }

    when (fontScaleViewState) {
        FontScaleViewState.Visible -> {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .conditional(AppTheme.size.width.isLarge) { padding(Spacing.x300) },
                contentAlignment = Alignment.TopStart,
            ) {
                Popup(
                    alignment = Alignment.TopEnd,
                    onDismissRequest = dismissFontScale,
                    properties = PopupProperties(focusable = true, dismissOnClickOutside = true),
                ) {
                    // The content is given initialFontScale as its value; currentFontScale is not
                    // read back into the UI and serves only the report made on dismissal.
                    FontScalePopupContent(initialFontScale, {
                        currentFontScale.floatValue = it
                        onPagerInteraction(ArticlePagerInteraction.OnFontScaleUpdated(it))
                    }, dismissFontScale)
                }
            }
        }

        FontScaleViewState.Hidden -> {
            // no popup needed
        }
    }
}

@Composable
private fun PopupContent(
    fontScale: Float,
    onPopupClosed: () -> Unit,
    onFontScaleUpdated: (Float) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // Runs once when the content enters composition and moves focus to the column, so arrow and
    // Escape keys reach the handler without the user focusing it first.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    val focusModifier =
        Modifier.focusRequester(focusRequester).focusable().handleFontScaleKeyEvents(
            fontScale = fontScale,
            onPopupClosed = onPopupClosed,
            onFontScaleUpdated = onFontScaleUpdated,
        )

    Column(
        modifier = focusModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_font_scale_small),
                contentDescription = stringResource(R.string.TopNavigation_action_fontScale_smallIcon),
                modifier =
                    Modifier.clickableWithBounce {
                        // Steps down by 0.1 and clamps at the slider minimum, e.g. 0.85 gives
                        // 0.75, which is raised to 0.8.
                        val newScale = (fontScale - 0.1f).coerceAtLeast(0.8f)
                        onFontScaleUpdated(newScale)
                    },
                tint = AppTheme.colors.foregroundPrimary,
            )
            // weight(1f) gives the slider all the width left between the two icons.
            FontSlider(
                modifier =
                    Modifier
                        .weight(1f)
                        .clickableWithBounce(indication = LocalIndication.current, onClick = {})
                        .padding(horizontal = Spacing.x100),
                fontScale = fontScale,
                onFontScaleUpdated = onFontScaleUpdated,
            )
            Icon(
                painter = painterResource(R.drawable.ic_font_scale_big),
                contentDescription = stringResource(R.string.TopNavigation_action_fontScale_bigIcon),
                modifier =
                    Modifier.clickableWithBounce {
                        // Steps up by 0.1 and clamps at the slider maximum, e.g. 2.2 gives 2.3,
                        // which is lowered to 2.25.
                        val newScale = (fontScale + 0.1f).coerceAtMost(2.25f)
                        onFontScaleUpdated(newScale)
                    },
                tint = AppTheme.colors.foregroundPrimary,
            )
        }
    }
}

@Composable
private fun FontScalePopupContent(
    fontScale: Float,
    onFontScaleUpdated: (Float) -> Unit,
    onPopupClosed: () -> Unit,
) {
    AnnounceMessageOnce(stringResource(R.string.TopNavigation_fontScale_popup_accessibility_announcement))

    // One shape serves the card outline and the shadow clip so their corners match: rounded on
    // large widths, square otherwise, where the card spans the full width.
    val shape =
        if (AppTheme.size.width.isLarge) {
            RoundedCornerShape(8.dp)
        } else {
            RectangleShape
        }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Card(
            modifier =
                Modifier
                    .conditional(AppTheme.size.width.isLarge) {
                        widthIn(max = 300.dp).shadow(elevation = Size.x075, shape = shape, clip = true)
                    }.conditional(!AppTheme.size.width.isLarge) {
                        fillMaxWidth().shadow(elevation = Size.x0125, shape = shape, clip = true)
                    },
            shape = shape,
            colors =
                CardColors(
                    containerColor = PopupBackgroundColor(),
                    contentColor = PopupBackgroundColor(),
                    disabledContentColor = PopupBackgroundColor(),
                    disabledContainerColor = PopupBackgroundColor(),
                ),
        ) {
            Column(
                modifier = Modifier.padding(Spacing.x300),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Callbacks are passed by position and the two functions order them differently;
                // their types differ, () -> Unit against (Float) -> Unit, so a swap would not
                // compile.
                PopupContent(fontScale = fontScale, onPopupClosed, onFontScaleUpdated)
            }
        }
    }
}

/**
 * Adds focus and key handling to a modifier, with its own FocusRequester that is requested once on
 * entering composition, in the same way PopupContent requests its own. Only Right, Left and Escape
 * are acted on; every other key is passed on.
 */
@Composable
fun Modifier.handleFontScaleKeyEvents(
    fontScale: Float,
    onPopupClosed: () -> Unit,
    onFontScaleUpdated: (Float) -> Unit,
): Modifier {
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // onPreviewKeyEvent sees events before the focused element's children do; returning true stops
    // dispatch there, and false lets the event continue.
    return this.focusRequester(focusRequester).focusable().onPreviewKeyEvent { keyEvent ->
        when (keyEvent.key) {
            // Same 0.1 step and 2.25 clamp as the grow icon.
            Key.DirectionRight -> {
                val newScale = (fontScale + 0.1f).coerceAtMost(2.25f)
                onFontScaleUpdated(newScale)
                true
            }

            // Same 0.1 step and 0.8 clamp as the shrink icon.
            Key.DirectionLeft -> {
                val newScale = (fontScale - 0.1f).coerceAtLeast(0.8f)
                onFontScaleUpdated(newScale)
                true
            }

            // In this popup onPopupClosed is dismissFontScale, so Escape both closes the view and
            // reports the final scale.
            Key.Escape -> {
                onPopupClosed()
                true
            }

            else -> {
                false
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FontSlider(
    modifier: Modifier,
    fontScale: Float,
    onFontScaleUpdated: (Float) -> Unit,
) {
    // valueRange matches the clamps used by the icons and keys; during a drag each new value goes
    // straight to onFontScaleUpdated.
    Slider(
        value = fontScale,
        onValueChange = onFontScaleUpdated,
        modifier =
            modifier.semantics {
                // Accessibility services read this text instead of the raw value, e.g. a scale of
                // 1.5 is described as 150%.
                this.stateDescription = fontSliderStateDescription(fontScale)
            },
        valueRange = 0.8f..2.25f,
        thumb = {
            SliderDefaults.Thumb(
                interactionSource = remember { MutableInteractionSource() },
                colors = SliderDefaults.colors(thumbColor = SliderThumbColor()),
            )
        },
        track = { SliderDefaults.Track(sliderState = it, modifier = Modifier.height(8.dp)) },
    )
}

private fun fontSliderStateDescription(fontScale: Float): String {
    // toInt truncates, so any fraction of a percent is dropped rather than rounded.
    val percentage = (fontScale * 100).toInt()
    return "$percentage%"
}
