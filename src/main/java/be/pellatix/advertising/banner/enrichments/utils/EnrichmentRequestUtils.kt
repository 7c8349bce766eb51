/*
 * Runs a suspending call and turns response, request and serialization failures into a logged
 * warning and a null result.
 */
package be.pellatix.advertising.banner.enrichments.utils

import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException
import be.pellatix.advertising.banner.base.warn
import kotlinx.serialization.SerializationException

internal suspend fun <T> request(
    function: suspend () -> T,
): T? {
    try {
        return function()
    } catch (e: ResponseException) {
        warn("response exception: $e", e)
    } catch (e: RequestException) {
        warn("request exception: $e", e)
    } catch (e: SerializationException) {
        warn("Serialization exception: $e", e)
    }
    // Other exception types are not caught and still propagate to the caller.
    return null
}
