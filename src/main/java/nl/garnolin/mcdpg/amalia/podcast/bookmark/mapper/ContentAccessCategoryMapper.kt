package nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * The mapper used for persistence modeling of [ContentAccessCategory] objects.
 * The mapper uses Strings for persistence.
 */
class ContentAccessCategoryMapper {

    fun toPersistence(cac: ContentAccessCategory): String {
        return when (cac) {
            ContentAccessCategory.Free -> "FREE"
            ContentAccessCategory.PayWall -> "PAYWALL"
            ContentAccessCategory.LoginWall -> "LOGINWALL"
        }
    }

    /**
     * Matching is exact and case-sensitive, so any unknown or differently cased string, such as
     * "free", yields ContentAccessCategory.default rather than failing.
     */
    fun toDomain(cac: String): ContentAccessCategory {
        return when (cac) {
            "LOGINWALL" -> ContentAccessCategory.LoginWall
            "FREE" -> ContentAccessCategory.Free
            "PAYWALL" -> ContentAccessCategory.PayWall
            else -> ContentAccessCategory.default
        }
    }
}
