/*
 * Holds one ad as read from the server's JSON object by fromJson.
 */
package nl.selsaren.optoutadvertising.sdk.network

import org.json.JSONObject

/**
 * One ad slot's answer from the ad server.
 */
data class AdResponse(
    val id: String,
    val adSlot: String,
    val creativeId: String?,
    val ad: String,
    val width: Int,
    val height: Int,
    val containsGambling: Boolean,
    val optOutExt: OptOutExt,
) {
    /**
     * noScaling is false unless the server sends it as true.
     */
    data class OptOutExt(val noScaling: Boolean)

    companion object {
        /**
         * getString throws JSONException when id or ad is missing. adSlot falls back to id, and an
         * empty or missing creativeId becomes null. Missing width, height and containsGambling
         * give 0 and false, as does noScaling when optOutExt is absent.
         */
        fun fromJson(json: JSONObject) = AdResponse(
            id = json.getString("id"),
            adSlot = json.optString("adSlot", json.getString("id")),
            creativeId = json.optString("creativeId").takeIf { it.isNotEmpty() },
            ad = json.getString("ad"),
            width = json.optInt("width"),
            height = json.optInt("height"),
            containsGambling = json.optBoolean("containsGambling"),
            optOutExt = OptOutExt(noScaling = json.optJSONObject("optOutExt")?.optBoolean("noScaling") ?: false),
        )
    }
}
