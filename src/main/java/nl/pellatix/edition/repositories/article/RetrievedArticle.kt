/*
 * Holds one article's raw JSON text together with fields read out of it. fromArticleString parses
 * the text into an untyped map with the shared parser adapter. The private fromArticle then reads
 * each key with safe casts. equals, hashCode and toString are written by hand over all eight
 * properties, so all three stay consistent with each other.
 */
package nl.pellatix.edition.repositories.article

import nl.pellatix.edition.push.data.moshi.PageRenderingParser

class RetrievedArticle(
    val articleData: String,
    val paid: Boolean,
    val articleId: String,
    val adConfigData: Map<*, *>?,
    val articleTrackingData: Map<*, *>?,
    val articleTitle: String,
    val articleShareUrl: String?,
    val articleShareTitle: String?
) {

    /**
     * Equality also compares the raw articleData string, so two articles with the same id but
     * differently formatted JSON are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetrievedArticle) return false

        if (articleData != other.articleData) return false
        if (paid != other.paid) return false
        if (articleId != other.articleId) return false
        // Map equality here is by entries, so nested configs parsed separately from identical JSON
        // compare equal.
        if (adConfigData != other.adConfigData) return false
        if (articleTrackingData != other.articleTrackingData) return false
        if (articleTitle != other.articleTitle) return false
        if (articleShareUrl != other.articleShareUrl) return false
        if (articleShareTitle != other.articleShareTitle) return false

        return true
    }

    /**
     * Each property is folded in with a multiplier of 31, a null contributes 0, and paid
     * contributes 1 or 0. Because the same properties are used as in equals, equal objects always
     * hash the same.
     */
    override fun hashCode(): Int {
        var result = articleData.hashCode()
        result = 31 * result + (if (paid) 1 else 0)
        result = 31 * result + articleId.hashCode()
        result = 31 * result + (adConfigData?.hashCode() ?: 0)
        result = 31 * result + (articleTrackingData?.hashCode() ?: 0)
        result = 31 * result + articleTitle.hashCode()
        result = 31 * result + (articleShareUrl?.hashCode() ?: 0)
        result = 31 * result + (articleShareTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RetrievedArticle(articleData=$articleData, paid=$paid, articleId=$articleId, adConfigData=$adConfigData, articleTrackingData=$articleTrackingData, articleTitle=$articleTitle, articleShareUrl=$articleShareUrl, articleShareTitle=$articleShareTitle)"
    }

    companion object {
        private fun fromArticle(
            articleJson: Map<*, *>,
            articleData: String
        ): RetrievedArticle {
            // A missing key or a value of another type, such as the string "true", falls back to
            // false. The empty-string fallbacks below follow the same rule for the required text
            // fields.
            val paid = articleJson["paid"] as? Boolean ?: false
            val articleId = articleJson["articleId"] as? String ?: ""
            // Only a nested JSON object survives this cast. Any other type or an absent key leaves
            // the optional field null.
            val adConfigData = articleJson["advertisementConfig"] as? Map<*, *>
            val articleTrackingData = articleJson["trackingData"] as? Map<*, *>
            val articleTitle = articleJson["title"] as? String ?: ""
            val articleShareUrl = articleJson["shareUrl"] as? String
            val articleShareTitle = articleJson["shareTitle"] as? String
            return RetrievedArticle(
                articleData,
                paid,
                articleId,
                adConfigData,
                articleTrackingData,
                articleTitle,
                articleShareUrl,
                articleShareTitle
            )
        }

        fun fromArticleString(articleData: String): RetrievedArticle {
            // The !! throws if the parser yields null, for instance for the literal JSON null. The
            // untouched input string, not a re-serialized map, is what gets stored as articleData.
            val articleJson = PageRenderingParser.mapAnyAnyAdapter.fromJson(articleData)!! as Map<*, *>
            return fromArticle(articleJson, articleData)
        }
    }
}
