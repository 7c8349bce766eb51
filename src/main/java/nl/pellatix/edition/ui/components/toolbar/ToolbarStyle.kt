/*
 * Describes how a toolbar looks, as an interface in which every member has a default, so an
 * implementation overrides only what differs. Colors and text styles are read during composition.
 * Underline pins a Divider to the bottom of the caller's ConstraintLayout, taking its color and
 * thickness from Toolbars.style rather than from this instance.
 */
package nl.pellatix.edition.ui.components.toolbar

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.ui.compose.defaultTextStyleWith
import java.util.Locale

interface ToolbarStyle {

    @Composable
    fun Underline(
        modifier: Modifier,
        constraintLayoutScope: ConstraintLayoutScope,
        contentReference: ConstrainedLayoutReference
    ) {
        // A new reference is created on each call, within the caller's ConstraintLayout scope.
        val divider = constraintLayoutScope.createRef()

        Divider(
            modifier = with(constraintLayoutScope) { modifier.constrainAs(divider) {
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
                // fillToConstraints stretches the divider between the parent's start and end, so
                // it spans the full toolbar width.
                width = Dimension.fillToConstraints
            } },
            color = Toolbars.style.underLineColor,
            thickness = Toolbars.style.underlineThickness,
            startIndent = 0.dp,
        )
    }

    /**
     * By default the modifier is returned unchanged, and the same holds for textContentModifier.
     */
    fun Modifier.imageContentModifier(): Modifier {
        return this
    }

    fun Modifier.textContentModifier(): Modifier {
        return this
    }

    @Composable
    fun AdditionalContent(modifier: Modifier) {
    }

    val contentAlignment: Alignment.Horizontal
        get() = Alignment.CenterHorizontally

    /**
     * Null by default, unlike the other colors, which come from resources.
     */
    val toolbarImageTintColor: Color?
        @Composable get() = null

    val toolbarNavigationIconTintColor: Color
        @Composable get() = colorResource(id = R.color.default_image_tint)

    /**
     * Takes the text and a Locale; the default returns the text as given and ignores the locale.
     */
    val toolbarTextStringModifier: (AnnotatedString, Locale) -> AnnotatedString
        get() = { string, _ -> string }

    val toolbarTextColor: Color
        @Composable get() = colorResource(id = R.color.neutral_900)

    val toolbarBackgroundColor: Color
        @Composable get() = colorResource(id = R.color.toolbar_background)

    val toolbarTextStyle: TextStyle
        @Composable get() = defaultTextStyleWith(fontSize = 30.sp)

    val menuOptionsTextStyle: TextStyle
        @Composable get() = defaultTextStyleWith()

    val underLineColor: Color
        @Composable get() = colorResource(id = R.color.transaparant)

    /**
     * With zero thickness and a transparent color, the default Underline draws nothing visible.
     */
    val underlineThickness: Dp
        @Composable get() = 0.dp
}
