/*
 * Lists the player error categories; AmaliaPlayerError emits the constant name as type and the
 * ordinal as code, from 0 for AdError to 8 for Unknown.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

enum class ErrorType(private val value: String) {
    AdError("adError"),
    AdLoadError("adLoad"),
    ConnectionError("connection"),
    ContentError("content"),
    DeviceError("device"),
    PlayerError("player"),
    RemoteError("remoteError"),
    Unexpected("unexpected"),
    Unknown("unknown");

    companion object
}
