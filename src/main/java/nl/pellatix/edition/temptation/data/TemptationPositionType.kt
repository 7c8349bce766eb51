/*
 * Lists the temptation presentation kinds, plus a separate INVALID value.
 */
package nl.pellatix.edition.temptation.data

enum class TemptationPositionType {
    POPUP,
    OVERLAY,
    TOAST,
    PAYWALL,
    INVALID,
}
