package com.pellatix.temptationsdk.data.model

import org.json.JSONObject

/**
 * What a placement asks the decision service: its zone and API key, who asks ([contentKey]), for
 * which content, and free parameters passed on as they are.
 */
data class ResolveRequest(
    val zoneId: String,
    val apiKey: String,
    val contentKey: String,
    val contentId: String?,
    val contentType: ContentType,
    val appearance: Appearance = Appearance.LIGHT,
    val freeParams: Map<String, Any?> = emptyMap(),
) {
    internal fun toJson(): String = JSONObject()
        .put("zoneId", zoneId)
        .put("apiKey", apiKey)
        .put("contentKey", contentKey)
        .put("contentId", contentId ?: JSONObject.NULL)
        .put("contentType", contentType.value)
        .put("appearance", appearance.name.lowercase())
        .put("freeParams", JSONObject(freeParams.mapValues { it.value ?: JSONObject.NULL }))
        .toString()
}
