/*
 * Sets URL query parameters through infix `with`, storing the value's toString text in place of
 * earlier values.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.http.ParametersBuilder

internal class AmaliaUrlParametersBuilder(private val parametersBuilder: ParametersBuilder) {
    infix fun String.with(value: Any) {
        parametersBuilder[this] = value.toString()
    }
}
