/*
 * Fixes the content kinds to Article and Section, each mapped to its SDK ContentType.
 */
package nl.pellatix.edition.repositories

import com.pellatix.temptationsdk.data.model.ContentType

sealed class TemptationContentType(val temptationType: ContentType) {
    object Article : TemptationContentType(ContentType.ARTICLE)
    object Section : TemptationContentType(ContentType.SECTION)
}
