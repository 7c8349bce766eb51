/*
 * Declares a parser built from a JSON parser and an error-logging callback, neither of which it
 * stores.
 */
package nl.pellatix.seduction.data.network.parsers

class ContentBlockerResponseParser(
    jsonParser: JsonParser,
    logError: (Throwable, String) -> Unit
) {

    interface JsonParser
}
