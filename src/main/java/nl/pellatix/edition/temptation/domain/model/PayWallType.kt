package nl.pellatix.edition.temptation.domain.model

/**
 * How a paywall placement is shown (derived from the SDK's position, TemptationPositionExt): inline
 * paywall, full screen, toast, popup, overlay sheet, or Invalid (nothing is shown).
 */
enum class PayWallType {
    PayWall,
    FullScreen,
    Toast,
    Popup,
    Overlay,
    Invalid,
}
