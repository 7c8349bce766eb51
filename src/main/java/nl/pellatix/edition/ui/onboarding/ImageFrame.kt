/*
 * Sealed set of image frame variants, with None as its single case.
 */
package nl.pellatix.edition.ui.onboarding

sealed class ImageFrame {
    data object None : ImageFrame()
}
