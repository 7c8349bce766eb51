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
    /**
     * The request as the older marketing-position wrapper builds it (web-core zone, publisher key,
     * uid): the fields this request sends are kept, the others are not sent.
     */
    constructor(
        webCoreZoneId: String,
        publisherKey: String,
        uid: String,
        contentId: String?,
        contentType: ContentType,
        breakout: String?,
        paid: Boolean,
        appearance: Appearance,
        linkedAccountUid: String?,
        precache: Boolean?,
        params: Map<String, Any?>,
        timeoutMs: Int,
        idfa: String?,
    ) : this(webCoreZoneId, publisherKey, uid, contentId, contentType, appearance, params)

    /**
     * The request as the oldest wrapper (package repositories) builds it: the user id is the
     * content key; freemium is not sent.
     */
    constructor(
        zoneId: String,
        apiKey: String,
        userId: String,
        contentId: String?,
        contentType: ContentType,
        freemium: Boolean,
        map: Map<String, Any?>,
    ) : this(zoneId, apiKey, userId, contentId, contentType, Appearance.LIGHT, map)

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
