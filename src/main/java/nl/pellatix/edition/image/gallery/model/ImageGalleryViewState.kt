/*
 * Gallery state is either hidden, or visible with an image list and an index.
 */
package nl.pellatix.edition.image.gallery.model

sealed class ImageGalleryViewState {
    data class Visible(val index: Int, val images: List<ImageGalleryItemViewData>): ImageGalleryViewState()
    data object Hidden: ImageGalleryViewState()
}
