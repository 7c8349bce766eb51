/*
 * Pairs the SDK resolve response with its content type; the type is private, so only this class
 * can read it.
 */
package nl.pellatix.edition.temptation.domain.model

import com.pellatix.temptationsdk.data.model.ResolveResponse

open class TemptationResponse(
    val response: ResolveResponse?,
    private val contentType: TemptationContentType
)
