package nl.pellatix.edition.article.data.converters

import nl.pellatix.edition.article.data.datasource.remote.dto.EmbedDto
import nl.pellatix.edition.article.domain.model.Embed

/**
 * Unrecognised embeds never fail: UnknownEmbedDto and any unmatched subtype both become
 * UnknownEmbed.
 */
internal fun EmbedDto.toModel(): Embed =
    when (this) {
        is EmbedDto.YoutubeEmbedDto -> Embed.YoutubeEmbed(sourceId = sourceId)
        is EmbedDto.TwitterEmbedDto -> Embed.TwitterEmbed(tweetId = tweetId, hideConversation = hideConversation)
        is EmbedDto.FacebookEmbedDto -> Embed.FacebookEmbed(type = type)
        is EmbedDto.InstagramEmbedDto -> Embed.InstagramEmbed(postId = postId, snippetWithoutScript = snippetWithoutScript)
        is EmbedDto.UnknownEmbedDto -> Embed.UnknownEmbed
        else -> Embed.UnknownEmbed // Fallback for any other embed type
    }
