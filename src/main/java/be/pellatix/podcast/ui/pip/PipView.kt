/*
 * A FrameLayout that shows the picture-in-picture layout bound to a PipViewModel. On construction
 * it finds a LifecycleOwner through its context and registers itself with that lifecycle, throwing
 * if none is found. Nothing is inflated until setMediaBrowserConnection is called, which obtains
 * the view model for the connection, inflates the layout into this view and binds it.
 */
package be.pellatix.podcast.ui.pip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.databinding.PipViewBinding
import be.pellatix.podcast.extensions.vieWModelOfContext
import be.pellatix.podcast.utils.InjectorUtils

class PipView : FrameLayout, LifecycleObserver {
    @SuppressLint("LogNotTimber")
    private val _tag = PipView::class.java.simpleName
    /**
     * Both stay null until setMediaBrowserConnection runs.
     */
    private var model: PipViewModel? = null
    private var binding: PipViewBinding? = null

    @SuppressLint("LogNotTimber")
    fun setMediaBrowserConnection(connection: MediaBrowserConnection) {
        model = vieWModelOfContext(
            this,
            context,
            InjectorUtils.providePipViewModel(connection)
        ).get(PipViewModel::class.java)
        // attachToRoot is true, so the layout becomes a child of this view, and each further call
        // adds another inflated child.
        val binding: PipViewBinding = PipViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Accepts the context itself or the base context of a ContextThemeWrapper as the owner,
        // and throws if neither is a LifecycleOwner.
        val lifecycleOwner: LifecycleOwner = (this.context as? LifecycleOwner) ?: (this.context as? ContextThemeWrapper)?.baseContext as? LifecycleOwner ?: throw(
            Exception()
        )
        // A lifecycle owner is needed for the binding to observe LiveData in the model.
        binding.lifecycleOwner = lifecycleOwner
        binding.setModel(model)
        this.binding = binding
        // Runs only when the inflated layout has an equalizer view.
        binding.equalizer?.setAudioSessionId(0)


    }

    @SuppressLint("LogNotTimber")
    @Throws(Exception::class)
    constructor(context: Context) : this(context, null)

    /**
     * Runs after the FrameLayout constructor, so context is already set when the owner is looked
     * up.
     */
    init {
        val color = Color.argb(120, 0, 0, 0)

        // the view follows the lifecycle of the hosting activity, possibly wrapped in a themed context
        val lifecycleOwner: LifecycleOwner = (this.context as? LifecycleOwner)
            ?: (this.context as? ContextThemeWrapper)?.baseContext as? LifecycleOwner
            ?: throw(Exception())

        lifecycleOwner.lifecycle.addObserver(this)

    }

    @SuppressLint("LogNotTimber")
    @Throws(Exception::class)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The only constructor that calls super; the one- and two-argument constructors chain down to
     * it with null attributes and a zero style.
     */
    @Throws(Exception::class)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
