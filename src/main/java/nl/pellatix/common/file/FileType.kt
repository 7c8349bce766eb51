/*
 * Maps each supported file type to its dot-prefixed filename extension.
 */
package nl.pellatix.common.file

enum class FileType(val extension: String) {
    PDF(".pdf"),
    XML(".xml"),
    JSON(".json")
}
