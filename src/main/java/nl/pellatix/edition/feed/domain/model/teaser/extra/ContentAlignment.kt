/*
 * Three fixed positions for placing content, usable on either axis.
 */
package nl.pellatix.edition.feed.domain.model.teaser.extra

public sealed class ContentAlignment {

    public data object StartOrTop : ContentAlignment()
    public data object Center : ContentAlignment()
    public data object EndOrBottom : ContentAlignment()
}
