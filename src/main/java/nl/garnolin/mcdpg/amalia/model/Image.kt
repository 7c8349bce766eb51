/*
 * Builds image request URLs from a base URL, a fixed map of query params and optional density and
 * size hints. Both buildUrl overloads route through createUrl, which parses baseUrl, appends
 * params first, then dpr, then h and w, and returns an empty string if anything throws.
 */
package nl.garnolin.mcdpg.amalia.model

import android.net.Uri
import kotlinx.serialization.Serializable

@Serializable
public data class Image(
    val alt: String = "",
    val src: String? = "",
    val baseUrl: String = "",
    val params: Map<String, String?> = emptyMap(),
) : java.io.Serializable {

    /**
     * The dpr number becomes the "dpr" query value, so HIGH adds dpr=3.
     */
    public enum class Density(public val dpr: Int) {
        LOW(1),
        MEDIUM(2),
        HIGH(3),
    }

    /**
     * Recomputed on every access; with no width, height or density it yields just params plus
     * w=720.
     */
    public val defaultUrl: String
        get() = buildUrl()

    public fun buildUrl(width: Int? = null, density: Density? = null): String {
        // Passes a null height, so only width and density can apply.
        return buildUrl(width, null, density)
    }

    // Builds on the base URL plus its params; any failure yields an empty string.
    private fun createUrl(block: Uri.Builder.() -> Unit): String {
        return runCatching {
            val builder = Uri.parse(baseUrl).buildUpon().appendParams()
            builder.block()
            return@runCatching builder.build().toString()
        }.getOrElse { "" }
    }

    public fun buildUrl(width: Int? = null, height: Int? = null, density: Density? = null): String {
        return createUrl {
            appendDensity(density)
            appendDimensions(width, height)
        }
    }

    private fun Uri.Builder.appendParams(): Uri.Builder {
        params.forEach { entry ->
            this.appendQueryParameter(entry.key, entry.value)
        }
        return this
    }

    private fun Uri.Builder.appendDensity(density: Density?): Uri.Builder? {
        // A null density appends nothing and leaves the builder unchanged.
        return density?.run { appendQueryParameter("dpr", dpr.toString()) }
    }

    private fun Uri.Builder.appendDimensions(width: Int?, height: Int?): Uri.Builder {
        if (height != null) {
            appendQueryParameter("h", height.toString())
        }
        if (width != null) {
            appendQueryParameter("w", width.toString())
        }
        // Only when both sizes are missing does the default width apply; buildUrl() therefore adds
        // w=720.
        if (width == null && height == null) {
            appendQueryParameter("w", DEFAULT_WIDTH.toString())
        }
        return this
    }

    public companion object {
        private const val DEFAULT_WIDTH = 720
    }
}
