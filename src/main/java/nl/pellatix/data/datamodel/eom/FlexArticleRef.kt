/*
 * A read-only contract with a single non-null url string.
 */
package nl.pellatix.data.datamodel.eom

interface FlexArticleRef {
    val url: String
}
