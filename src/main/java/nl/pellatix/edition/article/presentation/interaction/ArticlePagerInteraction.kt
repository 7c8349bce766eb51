/*
 * Lists the user actions an article pager reports. Objects stand for plain clicks and for opening
 * or closing the gallery and font-scale views, while classes carry a gallery state or a new font
 * scale.
 */
package nl.pellatix.edition.article.presentation.interaction

import nl.pellatix.edition.image.gallery.model.ImageGalleryViewState

sealed class ArticlePagerInteraction {
    data object OnBackClick : ArticlePagerInteraction()
    data class OnImageClick(val state: ImageGalleryViewState) : ArticlePagerInteraction()
    data object OnCloseImageGalleryClick : ArticlePagerInteraction()
    data object OnOpenFontScaleView : ArticlePagerInteraction()
    data object OnCloseFontScaleView : ArticlePagerInteraction()
    /**
     * The scale value is passed on as given, with no range enforced here.
     */
    data class OnFontScaleUpdated(val fontScale: Float) : ArticlePagerInteraction()
    data object OnUpdateAppButtonClick : ArticlePagerInteraction()
}
