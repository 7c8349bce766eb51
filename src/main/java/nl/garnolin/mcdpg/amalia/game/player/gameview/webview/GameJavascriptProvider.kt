/*
 * Supplies the JavaScript strings the game WebView runs: a fixed bridge script for events coming
 * from the page, and one postMessage call for each event sent to the page.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

internal class GameJavascriptProvider(
    private val transmittableGameEventMapper: TransmittableGameEventMapper
) {

    val subscribePostMessage: String = jsSubscribePostMessage

    /**
     * The mapper's payload goes in unchanged as the call's argument, so it must already be a valid
     * JavaScript expression.
     */
    fun getPostMessageJs(event: TransmittableGameEvent): String =
        """
            window.postMessage(${transmittableGameEventMapper.toJsPayload(event)})  
        """.trimIndent()

    companion object {

        val jsSubscribePostMessage = """
            window.ReactNativeWebView = {
              postMessage: function(data) {
                PgsdkEventBridge.onPgsdkEvent(String(data));
              }
            };
        """.trimIndent()
    }
}
