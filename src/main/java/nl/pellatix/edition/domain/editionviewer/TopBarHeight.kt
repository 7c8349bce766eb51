/*
 * Lists the two height options that a TopBar accepts.
 */
package nl.pellatix.edition.domain.editionviewer

enum class TopBarHeight {
    regular,
    large,
}
