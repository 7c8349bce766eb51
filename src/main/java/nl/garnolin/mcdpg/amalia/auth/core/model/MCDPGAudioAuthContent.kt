package nl.garnolin.mcdpg.amalia.auth.core.model

import kotlinx.parcelize.Parcelize

/**
 * Represents audio content that can be consumed.
 *
 * Extends [MCDPGAuthContent] to identify different types of audio content
 *, such as articles, podcasts, or radio broadcasts, requiring authorization for access.
 */
@Suppress("RedundantVisibilityModifier")
@Parcelize
public sealed class MCDPGAudioAuthContent : MCDPGAuthContent {
    /**
     * Subtypes stay distinct: an Article and a Podcast with the same contentId are not equal and
     * get different history keys.
     */
    @Parcelize
    public data class Article(
        override val contentId: String,
    ) : MCDPGAudioAuthContent()

    @Parcelize
    public data class Podcast(
        override val contentId: String,
    ) : MCDPGAudioAuthContent()

    @Parcelize
    public data class Radio(
        override val contentId: String,
    ) : MCDPGAudioAuthContent()
}
