/*
 * A key–value pair sent as an extra request parameter.
 */
package nl.pellatix.edition.repositories.marketingposition.data

interface TemptationExtraParams {

    val key: String

    val value: String

}
