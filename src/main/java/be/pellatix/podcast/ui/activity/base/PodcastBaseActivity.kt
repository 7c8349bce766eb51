/*
 * Gives each screen a shared shell layout with a background image and a content container. The
 * subclass's own data-bound layout is inflated into that container and bound to a view model under
 * the variable model. Subclasses supply the view model, and may also supply a toolbar and a
 * properties object. Once the content is in place, the toolbar is styled from those properties. B,
 * VM and baseBinding are lateinit and can only be used after onCreate has run.
 */
package be.pellatix.podcast.ui.activity.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

import be.pellatix.podcast.BR
import be.pellatix.podcast.R
import be.pellatix.podcast.databinding.ActivityPodcastBaseBinding
import be.pellatix.podcast.extensions.getCompatColor
import be.pellatix.podcast.extensions.getCompatDrawable
import be.pellatix.podcast.extensions.setBlurredImageUrl
import be.pellatix.podcast.extensions.setChildView
import be.pellatix.podcast.extensions.setImageUrl
import be.pellatix.podcast.extensions.setVisible
import be.pellatix.podcast.ui.activity.base.properties.PodcastActivityProperties
import be.pellatix.podcast.ui.activity.base.properties.PodcastBaseActivityProperties

abstract class PodcastBaseActivity<ViewModelType : ViewModel, BindingType : ViewDataBinding>(
    private val layoutRes: Int
) : AppCompatActivity(), Toolbar.OnMenuItemClickListener {

    lateinit var B: BindingType
    lateinit var VM: ViewModelType
    lateinit var baseBinding: ActivityPodcastBaseBinding
    /**
     * Created on first use, inside applyProperties, so onCreateProperties runs only after the
     * content is bound.
     */
    private val properties: PodcastActivityProperties by lazy { onCreateProperties() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseBinding = DataBindingUtil.setContentView(this, R.layout.activity_podcast_base)
        // Inflated with activityContent as the parent for layout params but not attached here;
        // setChildView below puts it into the container.
        B = DataBindingUtil.inflate(
            layoutInflater,
            layoutRes,
            baseBinding.activityContent,
            false
        )
        // Lets LiveData expressions in the subclass layout update for as long as this activity is
        // active.
        B.lifecycleOwner = this
        val viewModel = onCreateViewModel()
        // If the layout declares no variable named model, setVariable does not bind the view
        // model.
        B.setVariable(BR.model, viewModel)
        VM = viewModel
        baseBinding.activityContent.setChildView(B.root)

        // Runs last so that a getToolbar override that reads B finds it already inflated.
        applyProperties()
    }

    abstract fun onCreateViewModel(): ViewModelType
    open fun onCreateProperties(): PodcastActivityProperties = PodcastBaseActivityProperties()

    private fun applyProperties() {
        getToolbar()?.apply {
            navigationIcon = getCompatDrawable(properties.toolbarNavigationIconRes)
            setBackgroundColor(getCompatColor(properties.toolbarBackgroundColorRes))
            title = properties.toolbarTitle
            subtitle = properties.toolbarSubtitle
            // A menu resource of 0 means no menu is inflated and no menu click listener is set.
            if (properties.toolbarMenuRes != 0) {
                inflateMenu(properties.toolbarMenuRes)
                setOnMenuItemClickListener(this@PodcastBaseActivity)
            }
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    /**
     * A null url hides the whole background, a thumbnail loads as is, and any other url loads
     * blurred.
     */
    fun setBackgroundImageUrl(url: String?, isThumbnail: Boolean) {
        when {
            url == null -> baseBinding.background.setVisible(false)
            isThumbnail -> {
                baseBinding.background.setVisible(true)
                baseBinding.backgroundImage.setImageUrl(url)
            }
            else -> {
                baseBinding.background.setVisible(true)
                baseBinding.backgroundImage.setBlurredImageUrl(url)
            }
        }
    }

    /**
     * Returning false reports the click as unhandled unless a subclass overrides this.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = false

    open fun getToolbar(): Toolbar? = null
}
