/*
 * Models an article body as a closed set of block variants. Each is a data class with an internal
 * constructor, so only code in the same module can create one, plus the singleton Unknown. Every
 * concrete variant carries a blockId and a fixed blockType string, so callers can branch either on
 * the Kotlin subtype or on that tag. Some variants reuse others: ImageGridBlock and CarouselBlock
 * hold lists of ImageBlock, and the live blog blocks share LiveBlogMoment.
 */
package nl.pellatix.edition.article.domain.model

import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.pushbox.model.PushBox
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem

/**
 * Represents a block of content in an article. This is a sealed class hierarchy.
 */
sealed class Block {
    /**
     * The moments and highlights lists are separate, and nothing here requires the highlights to
     * also appear in moments.
     */
    data class LiveBlogBlock internal constructor(
        val blockId: String,
        val id: String,
        val hasMoreMoments: Boolean,
        val moments: List<LiveBlogMoment>,
        val highlights: List<LiveBlogMoment>,
    ) :
        Block() {
        @JvmField
        val blockType = "LIVE_BLOG"
    }

    /**
     * liveBlogId is private but still a constructor property, so it counts in equals and copy even
     * though outside code cannot read it.
     */
    data class LiveBlogMomentBlock internal constructor(
        val blockId: String,
        private val liveBlogId: String,
        val moment: LiveBlogMoment,
        val highlights: List<LiveBlogMoment>,
    ) :
        Block() {
        @JvmField
        val blockType = "LIVE_BLOG_MOMENT"
    }

    data class ChapterHeaderBlock internal constructor(val blockId: String, val content: String) :
        Block() {
        @JvmField
        val blockType = "CHAPTER_HEADER"
    }

    data class ListBlock internal constructor(
        val blockId: String,
        val content: List<ParagraphBlockInner>,
        val listType: ListBlockListType,
    ) : Block() {
        @JvmField
        val blockType = "LIST"
    }

    data class SubHeaderBlock internal constructor(val blockId: String, val content: String) :
        Block() {
        @JvmField
        val blockType = "SUB_HEADER"
    }

    data class EditorialTopicsBlock internal constructor(
        val blockId: String, val editorialTopics: PushBox
    ) :
        Block() {
        @JvmField
        val blockType = "EDITORIAL_TOPICS"
    }

    data class ParagraphBlock internal constructor(val blockId: String, val content: String) :
        Block() {
        @JvmField
        val blockType = "PARAGRAPH"
    }

    data class ImageBlock internal constructor(val blockId: String, val image: Image) : Block() {
        @JvmField
        val blockType = "IMAGE"
    }

    data class ImageGridBlock internal constructor(
        val blockId: String, val content: List<ImageBlock>
    ) :
        Block() {
        @JvmField
        val blockType = "IMAGE_GRID"
    }

    /**
     * Unlike VideoBlock, the aspect ratio here is non-null, so every carousel must be given one;
     * caption and credit may be absent.
     */
    data class CarouselBlock internal constructor(
        val blockId: String,
        val content: List<ImageBlock>,
        val aspectRatio: Double,
        val caption: String?,
        val credit: String?,
    ) :
        Block() {
        @JvmField
        val blockType = "CAROUSEL"
    }

    data class VideoBlock internal constructor(
        val blockId: String,
        val videoId: String,
        val configId: String,
        val aspectRatio: Double?,
    ) :
        Block() {
        @JvmField
        val blockType = "VIDEO"
    }

    data class QuoteBlock internal constructor(
        val blockId: String,
        val content: String,
        val author: String?,
        val organisation: String?,
    ) :
        Block() {
        @JvmField
        val blockType = "QUOTE"
    }

    data class QuestionBlock internal constructor(val blockId: String, val content: String) :
        Block() {
        @JvmField
        val blockType = "QUESTION"
    }

    data class GroupBlock internal constructor(
        val blockId: String, val content: List<GroupChildBlock>
    ) : Block() {
        @JvmField
        val blockType = "GROUP"
    }

    data class AnswerBlock internal constructor(val blockId: String, val content: String) :
        Block() {
        @JvmField
        val blockType = "ANSWER"
    }

    /**
     * isSocialConsentNeeded is a precomputed flag, and this class does not derive it from embed or
     * content.
     */
    data class EmbedBlock internal constructor(
        val blockId: String,
        val content: String,
        val embed: Embed,
        val isSocialConsentNeeded: Boolean,
    ) :
        Block() {
        @JvmField
        val blockType = "EMBED"
    }

    data class ReadMore internal constructor(
        val blockId: String,
        val editorialTips: List<ListTeaserItem>,
    ) :
        Block() {
        @JvmField
        val blockType = "READ_MORE"
    }

    /**
     * rating is a plain Int, and no range is checked here.
     */
    data class ReviewBlock internal constructor(
        val blockId: String,
        val title: String?,
        val description: String?,
        val rating: Int,
    ) :
        Block() {
        @JvmField
        val blockType = "REVIEW"
    }

    data class AdBlock internal constructor(val blockId: String, val ad: Ad) :
        Block() {
        @JvmField
        val blockType = "ADVERTISEMENT"
    }

    /**
     * As a data object, there is one shared instance whose toString is "Unknown". Both fields hold
     * "UNKNOWN", so it has the same blockId and blockType shape as the other variants.
     */
    data object Unknown : Block() {
        @JvmField
        val blockId = "UNKNOWN"

        @JvmField
        val blockType = "UNKNOWN"
    }

    /**
     * blockType is declared once on this parent, so Episode and Playlist both report "PODCAST".
     * Telling them apart requires checking the subtype.
     */
    sealed class PodcastBlock : Block() {
        data class Episode internal constructor(
            val blockId: String,
            val podcastId: String,
        ) : PodcastBlock()

        data class Playlist internal constructor(
            val blockId: String,
            val podcastSlug: String,
            val programSlug: String,
        ) : PodcastBlock()

        @JvmField
        val blockType = "PODCAST"
    }
}
