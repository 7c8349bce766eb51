/*
 * Builds two scripts for the game page: one defines window.ReactNativeWebView.postMessage to pass
 * each message as a string to PgsdkEventBridge.onPgsdkEvent, and the other calls PGSDK.initGame
 * with the start params as JSON.
 */
package nl.garnolin.mcdpg.game.ui.gameview

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.game.ui.gameview.data.PgsdkStartParamsProvider

internal class GameJavascriptProvider(
    json: Json,
    startParamsProvider: PgsdkStartParamsProvider,
) {

    val subscribePostMessage =
        """
              window.ReactNativeWebView = {
                postMessage: function(data) {
                  PgsdkEventBridge.onPgsdkEvent(String(data));
                }
              };
            """

    val startPgsdk =
        run {
            // The params are encoded only once, at construction.
            val jsonParams = json.encodeToString(startParamsProvider.params)
            """
          PGSDK.initGame($jsonParams);
        """
        }

    companion object
}
