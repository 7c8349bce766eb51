/*
 * A video body block with video and config ids and a display aspect ratio.
 */
package nl.pellatix.edition.article.model.body

data class VideoViewData(
    override val blockId: String,

    val videoId: String,
    val configId: String,

    val aspectRatio: Float,
) : BodyViewData()
