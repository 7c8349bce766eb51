package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.Embed
import nl.pellatix.edition.article.model.body.EmbedViewData

/**
 * Without the required consent, only a placeholder with the block id is returned. No embed snippet
 * reaches the view.
 */
fun Block.EmbedBlock.toViewData(isSocialConsentGiven: Boolean): EmbedViewData {
    return if (isSocialConsentNeeded && !isSocialConsentGiven) {
        EmbedViewData.ConsentRequired(blockId = blockId)
    } else {
        when (val embed = embed) {
            is Embed.YoutubeEmbed -> EmbedViewData.YoutubeEmbedViewData(
                blockId = blockId,
                snippet = content,
                sourceId = embed.sourceId
            )

            is Embed.TwitterEmbed -> EmbedViewData.TwitterEmbedViewData(
                blockId = blockId,
                snippet = content,
                tweetId = embed.tweetId,
                hideConversation = embed.hideConversation
            )

            is Embed.FacebookEmbed -> EmbedViewData.FacebookEmbedViewData(
                blockId = blockId,
                snippet = content,
                type = embed.type
            )

            is Embed.InstagramEmbed -> EmbedViewData.InstagramEmbedViewData(
                blockId = blockId,
                snippet = content,
                postId = embed.postId,
                snippetScriptless = embed.snippetWithoutScript
            )

            else -> EmbedViewData.DefaultEmbedViewData(
                blockId = blockId,
                snippet = content
            )
        }
    }
}
