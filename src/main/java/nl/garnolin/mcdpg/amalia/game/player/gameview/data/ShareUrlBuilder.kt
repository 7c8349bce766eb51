package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import android.net.Uri

internal class ShareUrlBuilder {
    /**
     * An overload of [buildShareUrl] where the url is given as a String and parsed to a Uri.
     */
    fun build(
        url: String,
        queryParams: Map<*, *>
    ): String {
        val uri = Uri.parse(url)
        return buildShareUrl(uri, queryParams)
    }

    fun buildShareUrl(
        uri: Uri,
        queryParams: Map<*, *>
    ): String {
        // Keys and values are percent-encoded and appended, not replaced. A key already in the url
        // then appears twice, in the map's iteration order.
        return uri.buildUpon().apply {
            queryParams.forEach { (key, value) ->
                this.appendQueryParameter(key.toString(), value.toString())
            }
        }.build().toString()
    }
}
