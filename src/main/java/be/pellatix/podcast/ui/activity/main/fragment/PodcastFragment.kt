/*
 * Shows the podcast screen by inflating a data-bound layout and binding it to a
 * PodcastFragmentViewModel, whose onStart and onStop follow the fragment's own. The navigation
 * listener may arrive before or after onCreate. It is kept in a field and handed over when the
 * model is created, and it is also passed on at once if the model already exists.
 */
package be.pellatix.podcast.ui.activity.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import be.pellatix.podcast.R
import be.pellatix.podcast.databinding.FragmentPodcastBinding
import be.pellatix.podcast.ui.PodcastNavigationListener
import be.pellatix.podcast.utils.InjectorUtils

class PodcastFragment : Fragment() {
    private var model: PodcastFragmentViewModel? = null

    private var navigatorListener: PodcastNavigationListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The model is only created when a context is attached; otherwise it stays null and the
        // layout is bound with no model.
        context?.run {
            model = ViewModelProvider(
                    this@PodcastFragment,
                    InjectorUtils.providePodcastFragmentViewModel(this)
                )
                .get(PodcastFragmentViewModel::class.java).also {
                    it.setPodcastNavigator(navigatorListener)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentPodcastBinding>(
            inflater,
            R.layout.fragment_podcast,
            container,
            false
        )

        // With a lifecycle owner set, LiveData expressions in the layout refresh while the
        // fragment is active.
        binding.lifecycleOwner = this
        binding.model = model

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        model?.onStart()
    }

    override fun onStop() {
        super.onStop()
        model?.onStop()
    }

    fun setPodcastNavigator(navigatorListener: PodcastNavigationListener) {
        this.navigatorListener = navigatorListener

        model?.setPodcastNavigator(navigatorListener)
    }

    companion object {
        fun getFragment(): PodcastFragment {
            return PodcastFragment()
        }
    }
}
