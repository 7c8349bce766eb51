package nl.pellatix.edition.feed.domain.model

import kotlinx.serialization.Serializable

/**
 * By subclassing this sealed class API response(s) are handled easier
 *  it is easier to see what to expect from the response and also we have only one stream to interpret the data
 */
@Serializable
sealed class FeedResponse
