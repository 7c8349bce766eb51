/*
 * Declares a parser interface containing an empty nested JsonParser interface.
 */
package nl.pellatix.edition.subscription.network.parsers

internal interface ContentBlockerResponseParser {
    interface JsonParser
}
