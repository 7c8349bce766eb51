/*
 * Closed set of app content types; each object carries the matching SDK value.
 */
package nl.pellatix.edition.temptation.data

sealed class ContentType(val temptationType: com.pellatix.temptationsdk.data.model.ContentType) {
    object Section :
        ContentType(com.pellatix.temptationsdk.data.model.ContentType.SECTION)

}
