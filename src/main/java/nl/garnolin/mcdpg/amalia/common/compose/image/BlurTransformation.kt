/*
 * A Coil transformation that blurs a bitmap by drawing it downscaled into a smaller bitmap and
 * then running the RenderScript intrinsic blur over that copy. Radius and sampling are checked at
 * construction and also form the cache key, so different settings are cached apart. The smaller
 * blurred bitmap is what gets returned.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import coil3.size.Size
import coil3.transform.Transformation

class BlurTransformation(
    private val context: Context,
    radius: Float,
    sampling: Float
) : Transformation() {
    private val radius: Float
    private val sampling: Float

    /** A unique cache key for this transformation. */
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    init {
        // 25 is the upper bound of the intrinsic blur's radius.
        require(radius in 0.0..25.0) { "radius must be in [0, 25]." }
        require(sampling > 0) { "sampling must be > 0." }
        this.radius = radius
        this.sampling = sampling
    }

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // A 1000x600 bitmap with sampling 10 becomes 100x60, and the division truncates.
        val width = (bitmap.width / sampling).toInt()
        val height = (bitmap.height / sampling).toInt()
        val config = requireNotNull(bitmap.config)
        val outputBitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(outputBitmap)
        // Shrinking the canvas by the same factor fits the whole source into the smaller bitmap.
        canvas.scale(1 / sampling, 1 / sampling)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var script: ScriptIntrinsicBlur? = null
        return try {
            rs = RenderScript.create(context)
            // Input and output allocations share one type, and the blurred result is copied back
            // over outputBitmap.
            input = Allocation.createFromBitmap(rs, outputBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            output = Allocation.createTyped(rs, input.type)
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setRadius(radius)
            script.setInput(input)
            script.forEach(output)
            output.copyTo(outputBitmap)
            outputBitmap
        } finally {
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            script?.destroy()
        }
    }
}
