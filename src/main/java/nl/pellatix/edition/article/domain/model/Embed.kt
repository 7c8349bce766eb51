/*
 * Closed set of embedded-content variants; each carries its own fixed embedType string.
 */
package nl.pellatix.edition.article.domain.model

sealed class Embed {
    data object UnknownEmbed : Embed() {
        val embedType = "UNKNOWN"
    }

    data class TwitterEmbed(val tweetId: String, val hideConversation: Boolean) : Embed() {
        /**
         * embedType is declared per variant, not on Embed, so callers must narrow the type before
         * reading it.
         */
        val embedType = "TWITTER"
    }

    data class YoutubeEmbed(val sourceId: String) : Embed() {
        val embedType = "YOUTUBE"
    }

    data class InstagramEmbed(val postId: String?, val snippetWithoutScript: String?) : Embed() {
        val embedType = "INSTAGRAM"
    }

    data class FacebookEmbed(val type: String?) : Embed() {
        val embedType = "FACEBOOK"
    }
}
