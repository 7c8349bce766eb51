package nl.garnolin.mcdpg.amalia.core.player.exo

import nl.garnolin.mcdpg.amalia.model.Stream

public class StreamPicker(
    private val streams: List<Stream>
) {

    /**
     * Returns null only for an empty list; otherwise some stream is always returned.
     */
    public fun pick(): Stream? {
        if (streams.isEmpty()) return null

        // Attempt to get the auto stream
        var pickedStream =
            streams.firstInOrderOfPreferenceOrNull(
                { it.type == "adaptive" },
                { it.quality == "auto" }
            )

        // Failed to find an auto stream or if no auto stream has been found
        // attempt to find the next best set of streams.
        if (pickedStream == null) {
            // Take all streams of type progressive
            val nextStreams = streams.filter { it.type == "progressive" }

            // Find the stream with the first matching quality, in order of preference
            pickedStream =
                nextStreams.firstInOrderOfPreferenceOrNull(
                    { it.quality == "720p" },
                    { it.quality == "540p" },
                    { it.quality == "480p" },
                    { it.quality == "360p" },
                    { it.quality == "1080p" }
                )

            // Last resort, just take the first stream we can find
            if (pickedStream == null) {
                // The list is non-empty here, so this never yields null.
                pickedStream = streams.firstOrNull()
            }
        }

        return pickedStream
    }

    /**
     * Predicate order outranks list order: each predicate scans the whole list before the next is
     * tried.
     */
    private fun <T : Any> Iterable<T>.firstInOrderOfPreferenceOrNull(vararg predicates: (T) -> Boolean): T? {
        for (predicate in predicates) {
            val firstOrNull = this.firstOrNull(predicate)

            if (firstOrNull != null) return firstOrNull
        }

        return null
    }
}
