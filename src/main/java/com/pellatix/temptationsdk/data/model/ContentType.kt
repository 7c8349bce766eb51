package com.pellatix.temptationsdk.data.model

/**
 * The kind of content a placement is resolved for; sent to the decision service.
 */
enum class ContentType(val value: String) {
    ARTICLE("article"),
    SECTION("section"),
    EDITION("edition"),
    PODCAST("podcast"),
    GAME_PUBLICATION("game_publication"),
}
