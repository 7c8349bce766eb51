/*
 * Builds error records under one schema fixed at construction, whose content map holds the error
 * kind's text, the original method when one is given, and the original data.
 */
package be.pellatix.tracking.snowplow

class SnowplowErrorBuilder(private val errorSchema: String) {

    fun build(
        errorType: ErrorType,
        method: String? = null,
        originalData: Map<String, Any?>
    ): Error {
        return Error(
            schema = errorSchema,
            content = buildMap<String, Any> {
                put("error", errorType.text)
                // A null or empty method leaves the originalMethod key out entirely.
                if (!method.isNullOrEmpty()) put("originalMethod", method)
                put("originalData", originalData)
            }
        )
    }

    companion object;

    /**
     * Each subtype supplies the text stored under the "error" key.
     */
    sealed class ErrorType {
        abstract val text: String

        object Json : ErrorType() {
            override val text: String = "Json Parsing error"
        }

        object DeepLink : ErrorType() {
            override val text: String = "Deep link error"
        }

        object ContextConverter : ErrorType() {
            override val text: String = "Context converter error"
        }
    }

    /**
     * Pairs the fixed error schema with the content map.
     */
    data class Error(
        val schema: String,
        val content: Map<String, Any>
    )
}
