package nl.pellatix.ui.compose.decoration

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults draw nothing extra: zero separator thickness, no shadow and unchanged toolbar text.
 * Only timelineDecoration must be supplied.
 */
abstract class BaseBrandDecoration {

    /**
     ** Large image will be displayed on right side of screen.
     */
    open var isImageRightAligned = false

    /**
     ** Thickness of the separator line under article title.
     */
    open val underTitleSeparatorThickness: Dp get() = 0.dp

    /**
     ** Elevation of toolbar.
     */
    open val toolbarShadow: Dp get() = 0.dp

    /**
     ** Padding of shadow.
     */
    open val toolbarShadowPadding: Dp get() = 4.dp

    /**
     * No default; every subclass must provide one, and BaseTimelineDecoration itself is usable as
     * is.
     */
    abstract val timelineDecoration: BaseTimelineDecoration

    /**
     ** Modifies toolbar text [AnnotatedString] to fit client design.
     */
    open fun AnnotatedString.toolbarTextModifier(): AnnotatedString = this
}
