/*
 * Turns an already-decoded, untyped JSON list into HeaderBidding values, choosing the variant from
 * each entry's "type" key. Each required key is read by a cast inside try. A missing key or wrong
 * type is logged with warn and rethrown wrapping the cause, so the first bad entry aborts the
 * whole parse. Criteo entries are read in three nested levels: the entry, its adUnits, then each
 * unit's sizes.
 */
package be.pellatix.advertising.banner.headerbidding.parser

import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.warn

internal object HeaderBiddingParser {
    /**
     * Parses a json structure to a list of [HeaderBidding] items.
     * @param json A valid json structure, assumed to be a list of [HeaderBidding] objects without being explicitly typed.
     */
    fun parse(json: List<Map<String, Any>>): List<HeaderBidding> {
        // The output keeps the input order, one item per entry; an empty list gives an empty
        // result.
        return json.map {
            // Only "prebid" and "criteo" are accepted; any other value, including a missing type,
            // throws IllegalStateException without calling warn.
            when (it["type"]) {
                "prebid" -> {
                    val accountId: String
                    try {
                        // A missing key yields null, and casting null to String throws, so both
                        // absence and a non-string value end up in the catch.
                        accountId = it["accountId"] as String
                    } catch (e: Exception) {
                        val message = "Key: 'accountId' was not found in ${it}"
                        warn(message)
                        // The exception is rethrown after warn so the caller sees the failure,
                        // with the original exception kept as its cause.
                        throw Exception(message, e)
                    }
                    HeaderBidding.Prebid(
                        accountId
                    )
                }
                "criteo" -> {
                    val publisherId: String
                    try {
                        publisherId = it["publisherId"] as String
                    } catch (e: Exception) {
                        val message = "Key: 'publisherId' was not found in ${it}"
                        warn(message)
                        throw Exception(message, e)
                    }
                    val adUnits: List<Map<String, Any>>
                    try {
                        // This cast checks only the List type; element types are checked only when
                        // each element is read.
                        adUnits = it["adUnits"] as List<Map<String, Any>>
                    } catch (e: Exception) {
                        val message = "Key: 'adUnits' was not found in ${it}"
                        warn(message)
                        throw Exception(message, e)
                    }

                    // The inner it shadows the outer entry, so messages in this block print the ad
                    // unit map rather than the whole entry.
                    val parsedAdUnits = adUnits.map {
                        val adUnit: String
                        try {
                            adUnit = it["adUnit"] as String
                        } catch (e: Exception) {
                            val message = "Key: 'adUnit' was not found in ${it}"
                            warn(message)
                            throw Exception(message, e)
                        }

                        val sizes: List<Map<String, Any>>
                        try {
                            sizes = it["sizes"] as List<Map<String, Any>>
                        } catch (e: Exception) {
                            val message = "Key: 'sizes' was not found in ${it}"
                            warn(message)
                            throw Exception(message, e)
                        }
                        val parsedSizes = sizes.map {
                            val width: Double
                            try {
                                // Numbers must already be Double: for example, 300.0 passes, but
                                // an Int 300 fails the cast and is reported as a missing key.
                                width = it["width"] as Double
                            } catch (e: Exception) {
                                val message = "Key: 'width' was not found in ${it}"
                                warn(message)
                                throw Exception(message, e)
                            }
                            val height: Double
                            try {
                                height = it["height"] as Double
                            } catch (e: Exception) {
                                val message = "Key: 'height' was not found in ${it}"
                                warn(message)
                                throw Exception(message, e)
                            }
                            // toInt truncates toward zero, so a width of 320.9 becomes 320.
                            Size(
                                width.toInt(),
                                height.toInt()
                            )
                        }

                        CriteoAdUnit(
                            adUnit,
                            parsedSizes
                        )
                    }

                    // The Criteo entry is built only after all its ad units and sizes have parsed,
                    // so one bad size fails the whole call.
                    HeaderBidding.Criteo(
                        publisherId,
                        parsedAdUnits
                    )
                }
                else -> throw IllegalStateException("Unable to parse header bidding of type: ${it["type"]}")
            }
        }
    }
}
