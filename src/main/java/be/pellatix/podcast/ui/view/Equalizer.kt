/*
 * A custom View that attaches an Android Visualizer to the stored audio session and receives the
 * captured audio data as its capture listener. setAudioSessionId and onAttachedToWindow build the
 * Visualizer, and onDetachedFromWindow disables and releases it, so the view's lifecycle owns the
 * instance. Nothing is built unless RECORD_AUDIO has been granted. Waveform callbacks are
 * throttled to one pass per second and sampled into seven bars sized to the view. FFT data is
 * split into per-bin amplitudes and phases.
 */
package be.pellatix.podcast.ui.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.media.audiofx.Visualizer
import android.media.audiofx.Visualizer.OnDataCaptureListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

class Equalizer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), OnDataCaptureListener {
    private val _tag = Equalizer::class.java.simpleName

    /**
     * Shared by all drawing. The 12 dp stroke set in init is replaced by half the bar spacing on
     * each processed waveform.
     */
    private val paint: Paint
    /**
     * Time in milliseconds of the last processed waveform, used to allow only one pass per second.
     */
    private var lastRender: Long = 0

    private var numberOfBars: Int = 0

    private var paintWidth: Float = 0.0f

    private var audioSessionId: Int? = null
    private var visualizer: Visualizer? = null

    init {
        Rect()

        numberOfBars = 7

        paintWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                context.resources.displayMetrics
        )

        paint = Paint().apply {
            color = Color.WHITE
            strokeWidth = paintWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Rebuilds the visualizer only when the id changes, so repeated calls with the same session
     * keep the current instance.
     */
    fun setAudioSessionId(id: Int) {
        if(audioSessionId == null || audioSessionId != id) {
            audioSessionId = id
            prepareVisualiser()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops capture callbacks while detached and releases the instance.
        visualizer?.setEnabled(false)
        visualizer?.release()
        visualizer = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visualizer == null) prepareVisualiser()
    }

    override fun onFftDataCapture(visualizer: Visualizer?, fft: ByteArray?, samplingRate: Int) {
        fft?.let {
            var rfk: Float
            var ifk: Float
            var baseIndex: Int

            // Byte 0 holds the real part of the DC bin and byte 1 the real part of the Nyquist
            // bin, followed by real and imaginary pairs for bins 1 to n-1. A 1024-byte capture
            // gives n = 512 and 513 amplitudes.
            val n = it.size / 2
            val amplitudes = FloatArray(n + 1)
            val phases = FloatArray(n + 1)
            amplitudes[0] = Math.abs(it[0].toFloat()) // DC component
            amplitudes[n] = Math.abs(it[1].toFloat()) // Nyquist component
            phases[n] = 0.0f // Force Nyquist component to be real only
            phases[0] = phases[n]
            for (k in 1 until n) {
                baseIndex = 2 * k
                rfk = it[baseIndex].toFloat()
                ifk = it[baseIndex + 1].toFloat()
                amplitudes[k] = Math.hypot(rfk.toDouble(), ifk.toDouble()).toFloat()
                phases[k] = Math.atan2(ifk.toDouble(), rfk.toDouble()).toFloat()
            }

        }
    }

    override fun onWaveFormDataCapture(visualizer: Visualizer?, waveform: ByteArray?, samplingRate: Int) {

        val time = System.currentTimeMillis()
        if (time - lastRender > 1000 && waveform != null) {
            lastRender = time

            waveform.let {
                val w = width

                // Integer spacing per bar. For example, a width of 700 gives 100 px and a 50 px
                // stroke.
                val barGap = w / numberOfBars

                // Gives evenly spaced sample indices. For example, 1024 bytes give a slice of 146
                // and k = 0, 146, …, 876.
                val slice = it.size / numberOfBars

                paint.strokeWidth = barGap/2f

                for (i in 0 until numberOfBars) {
                    val k = Math.ceil((i * slice).toDouble()).toInt()

                    val center = height / 2

                    // The bar extends by the sample's magnitude on either side of the vertical
                    // center. For example, a height of 200 and a byte of -40 give a top of 60 and
                    // a bottom of 140.
                    val top = center - Math.abs(it[k].toInt())

                    val bot = center + Math.abs(it[k].toInt())

                }
            }
        }
    }

    private fun prepareVisualiser() {
        if (!hasPermission()) return

        // Releases any earlier instance before creating a new one.
        visualizer?.release()

        audioSessionId?.let { audioSessionId ->
            visualizer = Visualizer(audioSessionId).apply {
                // Uses the largest supported capture size. Configuration happens before
                // setEnabled(true), because the Visualizer only accepts it while disabled.
                setCaptureSize(Visualizer.getCaptureSizeRange()[1])
                // Requests waveform callbacks only (fft is false), at half the maximum capture
                // rate.
                setDataCaptureListener(this@Equalizer, Visualizer.getMaxCaptureRate() / 2, true, false)
            }.also {
                it.setEnabled(true)
            }

        }
    }

    private fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

}
