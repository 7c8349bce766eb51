/*
 * Builds audio stream properties from a React Native map and reuses the url as the id, so the same
 * stream address always yields the same id.
 */
package be.pellatix.podcast.reactnative.properties

import com.facebook.react.bridge.ReadableMap

data class AudioStreamProperties(
  val id: String,
  val title: String,
  val url: String,
  val artwork: String,
  private val streamType: String,
) {
  companion object {
    fun fromReadableMap(map: ReadableMap): AudioStreamProperties? {
      // A missing url and an empty url both end up empty here, so either one makes the factory
      // return null.
      val url = map.getString("url").orEmpty()
      if (url.isEmpty()) {
        return null
      }

      val title = map.getString("title").orEmpty()
      val artwork = map.getString("artwork").orEmpty()
      val streamType = map.getString("streamType").orEmpty()

      return AudioStreamProperties(
        id = url,
        title = title,
        url = url,
        artwork = artwork,
        streamType = streamType,
      )
    }
  }
}
