/*
 * Lists the custom title variants that a TopBar's customTitle can hold.
 */
package nl.pellatix.edition.domain.editionviewer

enum class TopBarCustomTitle {
    logo,
    opinieEnDebat,
    zeno,
    regular,
    cultuurEnMedia,
    duurzaamheidEnNatuur,
    letterEnGeest,
    religieEnFilosofie,
}
