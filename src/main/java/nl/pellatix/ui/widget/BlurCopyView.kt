/*
 * Shows a blurred, downscaled copy of a sibling view that is looked up by id in this view's
 * parent. A draw listener on the target's ViewTreeObserver starts one coroutine at a time. Each
 * run captures the target into the reused helpBitmap and blurs it on Dispatchers.Default, then
 * sets the displayBitmap result on the inner image view. The listener is removed for the duration
 * of a run and re-added afterwards. Attach, detach and visibility callbacks start or pause this
 * cycle through shouldBlur.
 */
package nl.pellatix.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.pellatix.ui.R
import nl.pellatix.ui.utils.FastBlur
import nl.pellatix.ui.utils.toBitmap
import nl.pellatix.ui.utils.toBitmapUsingPixelCopy

class BlurCopyView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs), CoroutineScope by CoroutineScope(Dispatchers.Main) {

  /** The downscale factor of intermediate bitmaps, triggers interpolation beyond the amount of pixels of the source view.
   * This reduces the amount of pixels and computations get reduced.
   * @default 0.1f (factor 10 downscale)
   */
  var downscaleFactor = 0.1f

  /** The relative size of the blur radius, relative to the max dimension of the source bitmap.
   * @default 0.15f
   */
  var blurRadiusRelative = 0.15f

  /** The relative size of the horizontal spread, relative to the max dimension of the source bitmap.
   * @default 0.15f
   */
  var horizontalSpreadSizeRelative = 0.15f

  private val imageView = AppCompatImageView(context).apply {
    // FIT_XY stretches the small bitmap back over the full view size.
    scaleType = ImageView.ScaleType.FIT_XY
  }

  private var targetViewId: Int = 0
  private var targetViewRef: WeakReference<View>? = null
  private var displayBitmap: Bitmap? = null
  private var helpBitmap: Bitmap? = null
  private var helpPixelsArray = IntArray(0)
  private var blurJob: Job? = null

  init {
    // Each attribute falls back to the property's current value, so unset attributes keep the
    // defaults.
    val array = context.obtainStyledAttributes(attrs, R.styleable.BlurCopyView)
    targetViewId = array.getResourceId(R.styleable.BlurCopyView_bcv_targetView, targetViewId)
    downscaleFactor = array.getFloat(R.styleable.BlurCopyView_bcv_downscaleFactor, downscaleFactor)
    blurRadiusRelative = array.getFloat(R.styleable.BlurCopyView_bcv_blurRadiusRelative, blurRadiusRelative)
    horizontalSpreadSizeRelative = array.getFloat(
      R.styleable.BlurCopyView_bcv_horizontalSpreadSizeRelative,
      horizontalSpreadSizeRelative
    )
    array.recycle()

    // The image view fills the frame and is its only child added here.
    addView(imageView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
  }

  // Resolves the target view lazily from the parent, since it may not exist yet during inflation.
  private fun getTargetViewRef(): WeakReference<View>? {
    // Lookup repeats whenever the weak reference is empty or was cleared; an id of 0 means no
    // target, and the result stays null.
    if (targetViewRef?.get() == null && targetViewId != 0) {
      targetViewRef = (parent as? View)?.findViewById<View>(targetViewId)?.let(::WeakReference)
    }
    return targetViewRef
  }

  /**
   * Runs on each draw of the target's view tree, and at most one blur job is active at a time.
   */
  private val targetListener = ViewTreeObserver.OnDrawListener {
    if (!shouldBlur) return@OnDrawListener
    val ongoingJob = blurJob
    if (ongoingJob != null && ongoingJob.isActive) return@OnDrawListener
    // The SupervisorJob in the context replaces the scope's own Job as parent, so this job is
    // cancelled only through blurJob.
    blurJob = launch(Dispatchers.Main + SupervisorJob()) {
      // Removing the listener first stops draws during capture and setImageBitmap from re-entering
      // while this run is in flight.
      removeOnDrawListener()
      blur()?.let { bitmap ->
        if (!isActive || !isAttachedToWindow) return@let
        imageView.setImageBitmap(bitmap)
      }
      // The listener is re-added through post rather than directly, so it is registered again only
      // from a later message on the target's queue.
      getTargetViewRef()?.get()?.post {
        addOnDrawListener()
      }
    }
  }

  private fun removeOnDrawListener(): Unit? = getTargetViewRef()?.get()?.viewTreeObserver?.removeOnDrawListener(targetListener)
  private fun addOnDrawListener(): Unit? = getTargetViewRef()?.get()?.viewTreeObserver?.addOnDrawListener(targetListener)

  /**
   * Removing before adding keeps the listener registered at most once.
   */
  fun startBlur() {
    removeOnDrawListener()
    addOnDrawListener()
  }

  fun pauseBlur() {
    // Cancellation takes effect at the next suspension point, and a cancelled run does not set its
    // bitmap.
    blurJob?.cancel()
    blurJob = null
    removeOnDrawListener()
  }

  /**
   * Negative relative sizes turn blurring off, while zero is still allowed.
   */
  private val shouldBlur: Boolean
    get() = isAttachedToWindow &&
    isShown &&
    horizontalSpreadSizeRelative >= 0 &&
    blurRadiusRelative >= 0

  fun decideBlur() {
    if (shouldBlur) startBlur() else pauseBlur()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    decideBlur()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    pauseBlur()
  }

  /**
   * This is also called when an ancestor's visibility changes, which isShown reflects.
   */
  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    decideBlur()
  }

  protected suspend fun blur(): Bitmap? {
    if (!shouldBlur) return null

    val targetView = getTargetViewRef()?.get() ?: return null
    // Below API O, capture happens on the calling Main dispatcher before switching threads.
    if (SDK_INT < VERSION_CODES.O) {
      helpBitmap = targetView.toBitmap(helpBitmap, downscaleFactor)
    }
    return withContext(Dispatchers.Default) {
      try {
        if (SDK_INT >= VERSION_CODES.O) {
          helpBitmap = targetView.toBitmapUsingPixelCopy(helpBitmap, downscaleFactor)
        }
        val helpBitmap = helpBitmap ?: return@withContext null

        // The pixel buffer is reallocated only when the size changes, and both FastBlur passes
        // share it.
        if (helpPixelsArray.size != helpBitmap.size) {
          helpPixelsArray = IntArray(helpBitmap.size)
        }

        val bitmap = helpBitmap
        // For example, a target 1080 wide and this view 540 wide give 1080 / 540 * 0.5 = 1.0.
        val positionDownscaleFactor = targetView.width.toFloat() / this@BlurCopyView.width * 0.5f

        val maxSize = maxOf(bitmap.width, bitmap.height)
        val minSize = minOf(bitmap.width, bitmap.height)
        // For a 108x240 capture, maxSize 240 * 0.15 = 36, capped at minSize 108, gives 36 for both
        // values.
        val widthAverage = (maxSize * horizontalSpreadSizeRelative).roundToInt().coerceAtMost(minSize)
        val radius = (maxSize * blurRadiusRelative).roundToInt().coerceAtMost(minSize)

        val blurredBitmap = FastBlur.doBlur(
          FastBlur.horizontalAveraging(
            bitmap,
            widthAverage,
            true,
            helpPixelsArray,
            positionDownscaleFactor
          ),
          radius,
          true,
          helpPixelsArray,
          positionDownscaleFactor
        )

        // The display bitmap is reused across runs and recreated only when the blurred size
        // differs.
        if (displayBitmap == null ||
          (displayBitmap?.width != blurredBitmap.width) ||
          (displayBitmap?.height != blurredBitmap.height)
        ) {
          displayBitmap = Bitmap.createBitmap(blurredBitmap.width, blurredBitmap.height, ARGB_8888)
        }
        displayBitmap?.copyContentOf(this@BlurCopyView.helpBitmap, helpPixelsArray)
        displayBitmap
      } catch (e: Exception) {
        // Any failure yields null, so the previous image stays and the listener is still re-added.
        e.printStackTrace()
        null
      }
    }
  }
}
