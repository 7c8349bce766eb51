/*
 * Takes a Moshi instance and implements ContentBlockerResponseParser.JsonParser, adding no body of
 * its own.
 */
package nl.pellatix.edition.legacy

import com.squareup.moshi.Moshi

import nl.pellatix.seduction.data.network.parsers.ContentBlockerResponseParser

class SelectivesContentBlockerJsonParser(moshi: Moshi) :
    ContentBlockerResponseParser.JsonParser
