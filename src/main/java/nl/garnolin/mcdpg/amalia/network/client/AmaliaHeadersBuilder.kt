/*
 * Sets request headers through infix `with`; any value, null included, is stored as its toString
 * text.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.http.HeadersBuilder

internal class AmaliaHeadersBuilder(private val headersBuilder: HeadersBuilder) {
    infix fun String.with(value: Any?) {
        headersBuilder[this] = value.toString()
    }
}
