package nl.selsaren.optoutadvertising.sdk.webview.mraid

/**
 * MRAID 2.0 ad container states; [rawValue] is the name the creative sees.
 */
enum class MraidState(val rawValue: String) {
    LOADING("loading"),
    DEFAULT("default"),
    EXPANDED("expanded"),
    RESIZED("resized"),
    HIDDEN("hidden"),
}

/**
 * MRAID 2.0 events a creative can listen to; [rawValue] is the event name.
 */
enum class MraidEvents(val rawValue: String) {
    Ready("ready"),
    Error("error"),
    StateChange("stateChange"),
    ViewableChange("viewableChange"),
    SizeChange("sizeChange"),
}
