/*
 * An image view that waits until it has been laid out at a non-zero size, then takes the latest
 * ImageData given to setSource and loads it with Glide on the main thread. If the interceptor
 * returns a local file URI, that URI is loaded instead of the remote one. The layout signal and
 * the source are both kept in replaying relays, so setSource may be called before or after the
 * view is attached. Each attach starts a new load, and each detach cancels both the Glide request
 * and any load still waiting. Decoded bitmaps with either side larger than 4096 pixels are scaled
 * down before they are shown.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxrelay2.BehaviorRelay
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.max

import nl.pellatix.edition.ui.articledetail.PgImageLoaderInterceptor

class PgImageView(
    context: Context,
    private val imageLoadInterceptor: PgImageLoaderInterceptor?
) : AppCompatImageView(context) {

    companion object {
        /**
         * Largest width or height, in pixels, that scaleDownIfNeeded lets through unchanged.
         */
        private const val MAX_TEXTURE_SIZE = 4096f
    }

    /**
     * The URI last passed to Glide, kept only so a draw failure can be logged with it.
     */
    private var imageUri: Uri? = null

    /**
     * Stays null until the first load, so onDetachedFromWindow skips clearing until then.
     */
    private var requestManager: RequestManager? = null

    private var disposables = CompositeDisposable()

    /**
     * Replays the most recent ImageData to each new subscriber, so a source set before attach is
     * still used.
     */
    private val assetProvider =
        BehaviorRelay.create<ImageData>()

    private val layoutEvents = BehaviorRelay.create<Unit>()

    /**
     * Lazy, so the window manager is queried only once, the first time a layout is checked against
     * the screen size.
     */
    private val windowSize by lazy {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenSize = Point()
        windowManager.defaultDisplay.getSize(screenSize)
        screenSize
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Emitted after super, so width and height already hold the new bounds when
        // firstValidLayoutEvent reads them.
        layoutEvents.accept(Unit)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadAssetAsync(assetProvider)
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            // log which image failed to draw, then re-throw
            Tolbaaken.log(tag = null, message = "Error drawing image from $imageUri", level = TolbaakenLogLevel.Warn, throwable = e)
            // Rethrown so the failure still propagates; the log only adds which image caused it.
            throw e
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // Cancels this view's Glide request, whether it is still loading or already done, and
            // releases its resource.
            requestManager?.clear(this)
        } catch (e: IllegalArgumentException) {
            Tolbaaken.log(tag = null, message = "Non fatal error detaching ImageView from window", level = TolbaakenLogLevel.Debug, throwable = e)
        }

        // clear, not dispose, keeps the container usable when the next attach adds a new load.
        disposables.clear()
    }

    fun setSource(imageData: ImageData) {
        assetProvider.accept(imageData)
    }

    /**
     * Completes with the first non-zero layout that is not followed by another layout within the
     * debounce window; take(1) then ends the stream.
     */
    private fun firstValidLayoutEvent(): Single<Unit> {
        return Single.fromObservable(
            layoutEvents.filter { width > 0 && height > 0 }
                .debounce {
                    // The wait is 5 ms if the view fits the screen in either orientation and 500
                    // ms otherwise. For example, on a 1080x1920 screen a 1920x1000 view fits when
                    // rotated and waits 5 ms, while a 1080x3000 view waits 500 ms.
                    Observable.timer(if (width <= windowSize.x && height <= windowSize.y || width <= windowSize.y && height <= windowSize.x) 5L else 500L, TimeUnit.MILLISECONDS)
                }.take(1)
                .doOnNext {
                    Tolbaaken.log(tag = null, message = "$this onLayout data for view with w$width-h$height and windowSize x${windowSize.x}-y${windowSize.y}", level = TolbaakenLogLevel.Debug)
                }
        )
    }

    private fun loadAssetAsync(imageDataProvider: BehaviorRelay<ImageData>) {

        disposables += firstValidLayoutEvent()
            .flatMap {
                // Uses the latest source, or waits for the first setSource call if none has
                // arrived yet.
                Single.fromObservable(imageDataProvider.take(1))
            }.flatMap { imageData ->
                val localImageUri = imageLoadInterceptor?.getLocalImage(imageData.remoteUri, imageData.localBaseFolder, imageData.filePath)
                // Uses the remote URI when there is no interceptor or it returns null.
                Single.just(localImageUri ?: imageData.remoteUri)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { uri -> loadAssetImageAsync(uri) },
                { Tolbaaken.log(message = "Error loading image", level = TolbaakenLogLevel.Debug) }
            )
    }

    private fun loadAssetImageAsync(uri: Uri) {
        Tolbaaken.log("PgImageView load image from: $uri")

        imageUri = uri
        val target = object : DrawableImageViewTarget(this) {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // Only a BitmapDrawable has a bitmap that can be rescaled; any other drawable is
                // shown unchanged.
                val updatedResource = if (resource is BitmapDrawable) {
                    scaleDownIfNeeded(resource)
                } else {
                    Tolbaaken.log("PgImageView can not scale image as type is ${resource::class.java.simpleName}", level = TolbaakenLogLevel.Warn)
                    resource
                }

                super.onResourceReady(updatedResource, transition)

                // Removes any background color once the image is displayed.
                setBackgroundColor(Color.TRANSPARENT)
            }
        }
        val requestManager = Glide.with(this).also { this.requestManager = it }
        var requestOptions = RequestOptions()
        // Copies the view's scaleType into Glide options unless a transformation is already set,
        // transformations are not allowed, or scaleType is null. clone() leaves the options being
        // read unchanged.
        with(requestOptions) { if (isTransformationSet || !isTransformationAllowed || scaleType == null) return@with
            when (scaleType) {
                ScaleType.CENTER_CROP -> requestOptions = clone().optionalCenterCrop()
                ScaleType.CENTER_INSIDE -> requestOptions = clone().optionalCenterInside()
                ScaleType.FIT_CENTER, ScaleType.FIT_START, ScaleType.FIT_END -> requestOptions = clone().optionalFitCenter()
                ScaleType.FIT_XY -> requestOptions = clone().optionalCenterInside()
                else -> {
                }
            }
        }
        requestManager.load(uri)
            .apply(requestOptions)
            .into(target)
    }

    /**
     * Scales the image down, keeping its aspect ratio, if its width or height is larger than [MAX_TEXTURE_SIZE]
     */
    private fun scaleDownIfNeeded(bitmap: BitmapDrawable): Drawable {
        Tolbaaken.log("Incoming bitmap: ${bitmap.bitmap.width}, ${bitmap.bitmap.height}; view: ${this.width},${this.height}")

        val originalWidth = bitmap.intrinsicWidth
        val originalHeight = bitmap.intrinsicHeight

        val max = max(originalWidth, originalHeight)

        // A size of exactly 4096 is left as is, and zero sizes are skipped so the ratio is never
        // applied to an empty bitmap.
        if (max > MAX_TEXTURE_SIZE && originalWidth > 0 && originalHeight > 0) {
            // For an 8000x2000 image, the ratio is 4096/8000 = 0.512, giving 4096x1024, so the
            // aspect ratio is kept.
            val ratio = MAX_TEXTURE_SIZE / max
            val width = (ratio * originalWidth).toInt()
            val height = (ratio * originalHeight).toInt()

            Tolbaaken.log("image bitmap drawable size:" + originalWidth + ", " + originalHeight + " > resizing to :" + width + ", " + height)

            val scaledBitmap = Bitmap.createScaledBitmap(bitmap.bitmap, width, height, true)
            // Built with the view's resources, so the new drawable gets the display density.
            return BitmapDrawable(resources, scaledBitmap)
        }

        return bitmap
    }
}
