/*
 * A process-wide, reassignable string map that starts empty and insertion-ordered.
 */
package nl.pellatix.data.datamodel

object LiveFeedSections {
    var sections: Map<String, String> = LinkedHashMap()
}
