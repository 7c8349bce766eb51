/*
 * Parses the "sizes" list of a config map into Size values, where each entry must carry Double
 * "width" and "height" values that become Ints. Unlike the UX and performance builders, any
 * missing or mistyped value is logged and rethrown, so one bad entry fails the whole list.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.warn

class SizeBuilder {

    fun build(input: Map<String, Any>): List<Size> {
        val sizes = try {
            // This cast checks only that the value is a List; the types of its elements are not
            // verified here.
            input["sizes"] as List<Map<String, Any>>
        } catch (exception: Exception) {
            val errorMessage = "Key: 'sizes' was not found in $input"
            warn(errorMessage)
            throw Exception(errorMessage, exception)
        }

        return sizes.map { rawSize ->

            val width = try {
                rawSize["width"] as Double
            } catch (exception: Exception) {
                val errorMessage = "Key: 'width' was not found in $rawSize"
                warn(errorMessage)
                throw Exception(errorMessage, exception)
            }.toInt()

            val height = try {
                rawSize["height"] as Double
            } catch (exception: Exception) {
                val errorMessage = "Key: 'height' was not found in $rawSize"
                warn(errorMessage)
                throw Exception(errorMessage, exception)
            }.toInt()

            Size(width, height)
        }
    }

    companion object
}
