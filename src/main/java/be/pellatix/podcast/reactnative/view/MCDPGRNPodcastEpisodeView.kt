/*
 * Adapts the library's single audio embed view for React Native by forcing its size after state
 * changes and layouts. Each view update widens the position/duration control to 200 dp once, gives
 * the title at least two lines and schedules a main-thread relayout. That relayout measures the
 * view and lays it out at a fixed 155 dp height.
 */
package be.pellatix.podcast.reactnative.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.ui.embed.single.MCDPGAudioEmbedView
import nl.garnolin.mcdpg.amalia.core.ext.updateLayoutParams
import nl.garnolin.mcdpg.amalia.mediasource.factory.MCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.ui.util.SizeUtils

open class MCDPGRNPodcastEpisodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : MCDPGAudioEmbedView(context, attrs, defStyleAttr) {

    private val durationWidthHack by lazy {
        SizeUtils.dp2px(context, 200f)
    }
    /**
     * Set after the first update, so the width override runs only once per view instance.
     */
    private var durationWidthHackApplied = false

    /**
     * This is a getter, so each access creates a new, unretained scope on the main dispatcher.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main)

    private val mediaSourceFactory = MCDPGMediaSourceFactory()

    init {
        additionalViewUpdates = { state, binding ->
            if (!durationWidthHackApplied) {
                binding.controlPositionDuration.updateLayoutParams {
                    it.width = durationWidthHack
                    it
                }
                durationWidthHackApplied = true
            }
            binding.title.minLines = 2
            relayoutView()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A layout with zero height triggers a forced relayout to the fixed height.
        if (top == bottom) {
            relayoutView()
        }
    }

    fun setId(id: String) {
        setMediaSource(mediaSourceFactory.createMyChannelsPodcast(id))

        relayoutView()
    }

    protected fun relayoutView() = main.launch {
        RelayoutUtil.relayoutView(this@MCDPGRNPodcastEpisodeView, 155f)
    }

    companion object {
    }

}
