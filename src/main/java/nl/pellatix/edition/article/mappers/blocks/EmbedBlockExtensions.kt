/*
 * Maps an embed block to the view data for its platform, or to a consent placeholder when social
 * consent is needed but not given.
 */
package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.Embed
import nl.pellatix.edition.article.model.body.EmbedViewData

internal fun Block.EmbedBlock.toViewData(isSocialConsentGiven: Boolean): EmbedViewData {
    // Consent is checked before the embed type, so any embed that needs consent gets
    // ConsentRequired while consent is missing. When consent is not needed, the flag has no
    // effect.
    return if (isSocialConsentNeeded && !isSocialConsentGiven) {
        EmbedViewData.ConsentRequired(blockId = blockId)
    } else {
        // Binding the property to a local val allows smart casts. YouTube, Twitter, Facebook and
        // Instagram each carry their own ids or options, and any other embed type falls back to a
        // default view holding only the block id and content.
        when (val embed = embed) {
            is Embed.YoutubeEmbed -> EmbedViewData.YoutubeEmbedViewData(
                blockId = blockId,
                content = content,
                sourceId = embed.sourceId
            )

            is Embed.TwitterEmbed -> EmbedViewData.TwitterEmbedViewData(
                blockId = blockId,
                content = content,
                tweetId = embed.tweetId,
                hideConversation = embed.hideConversation
            )

            is Embed.FacebookEmbed -> EmbedViewData.FacebookEmbedViewData(
                blockId = blockId,
                content = content,
                type = embed.type
            )

            is Embed.InstagramEmbed -> EmbedViewData.InstagramEmbedViewData(
                blockId = blockId,
                content = content,
                postId = embed.postId,
                snippetWithoutScript = embed.snippetWithoutScript
            )

            else -> EmbedViewData.DefaultEmbedViewData(
                blockId = blockId,
                content = content
            )
        }
    }
}
