package nl.pellatix.edition.temptation.data

import com.pellatix.temptationsdk.data.model.ResolveResponse

/**
 * Combines @ResolveResponse with some other information like @isEdition,
 * which identifies whether we check Edition temptations or digital temptations
 */
class TemptationPosition(
    val response: ResolveResponse?,
    private val contentType: ContentType,
    private val freeParams: Map<String, String>,
    val isEdition: Boolean,
) {
    /**
     * Starts false and only markAsShown sets it; nothing here resets it to false.
     */
    var hasBeenShown = false
        private set

    fun markAsShown() {
        hasBeenShown = true
    }
}
