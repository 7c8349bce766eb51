/*
 * Describes one image block of an article body as immutable data: which image to show, how to
 * resize or crop it, whether a caption with credits appears, and an optional bottom border. The
 * nested sealed classes let reading code pick each option with an exhaustive when.
 */
package nl.pellatix.edition.article.model.body

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataString

data class ImageViewData(
    override val blockId: String,
    val contentDescription: String? = null,
    val bottomBorder: BottomBorder = BottomBorder.None,
    val caption: Caption,
    val imageId: String,
    val resizeOption: ResizeOption,
    val aspectRatio: Float?,
    val seoSlug: String
) : BodyViewData() {
    sealed class ResizeOption {
        /**
         * Both sizes are nullable here because ResizeWidth may leave either unset, while
         * CropAndResizeWidth narrows them to non-null Float.
         */
        abstract val width: Float?
        abstract val height: Float?

        data class ResizeWidth(
            override val width: Float?,
            override val height: Float?
        ) : ResizeOption()

        /**
         * Unlike ResizeWidth, every value is required, and x and y give the crop origin alongside
         * the size.
         */
        data class CropAndResizeWidth(
            val x: Float,
            val y: Float,
            override val width: Float,
            override val height: Float
        ) : ResizeOption()

    }

    sealed class Caption {
        data object Hidden : Caption()
        /**
         * Caption and credits both default to null, so Shown can carry only styling with no text.
         */
        data class Shown(
            val caption: String? = null,
            val credits: String? = null,
            val photoDescriptionStyle: ResponsiveTextStyle,
            val photoSourceStyle: ResponsiveTextStyle,
            val photoCreditDecoration: PhotoCreditDecoration,
            val horizontalPadding: Dp = 0.dp,
        ) : Caption()
    }

    sealed class BottomBorder {
        data object None : BottomBorder()
        data class Black(val height: Dp) : BottomBorder()
    }

    sealed class PhotoCreditDecoration {
        data object NoIcon : PhotoCreditDecoration()
        data object WithBorder : PhotoCreditDecoration()
        /**
         * The altText goes with the icon.
         */
        data class WithIcon(
            val icon: Int,
            val altText: ViewDataString
        ) : PhotoCreditDecoration()
    }
}
