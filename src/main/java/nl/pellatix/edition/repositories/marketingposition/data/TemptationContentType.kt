/*
 * Maps the app's two content kinds, article and section, onto the SDK's ContentType values.
 */
package nl.pellatix.edition.repositories.marketingposition.data

import com.pellatix.temptationsdk.data.model.ContentType

sealed class TemptationContentType(val temptationType: ContentType) {

    object Article : TemptationContentType(ContentType.ARTICLE)

    object Section : TemptationContentType(ContentType.SECTION)

}
