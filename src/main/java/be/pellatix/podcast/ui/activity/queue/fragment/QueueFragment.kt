/*
 * Lists the remaining playback queue in a RecyclerView and starts playback of a tapped item.
 * onCreate builds the view model and feeds its queue LiveData to the adapter. onCreateView runs
 * after onCreate; it inflates the data-bound layout, gives it the same model and attaches the
 * adapter. A tap goes from the adapter's callback to the model's play method.
 */
package be.pellatix.podcast.ui.activity.queue.fragment

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import be.pellatix.podcast.R
import be.pellatix.podcast.databinding.FragmentQueueListBinding
import be.pellatix.podcast.ui.activity.queue.fragment.recyclerview.QueuelistAdapter
import be.pellatix.podcast.utils.InjectorUtils

class QueueFragment : Fragment() {
    /**
     * The adapter is built with the fragment, before the model exists, so the callback reads model
     * only when a tap happens. If onCreate had no context, model stays null and taps do nothing.
     */
    private val queuelistAdapter = QueuelistAdapter { item, position ->
        model?.play(item, position)
    }

    private var model: QueueFragmentViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let { nonNullContext ->
            val viewModelFactory = InjectorUtils.provideQueueFragmentViewModel(
                nonNullContext)
            model = ViewModelProvider(this,
                viewModelFactory).get(QueueFragmentViewModel::class.java)

            // The fragment itself is the owner here, so updates reach the adapter for the
            // fragment's whole lifetime, not only while its view exists.
            model?.queue?.observe(this,
                Observer<List<MediaSessionCompat.QueueItem>> {
                    queuelistAdapter.submitList(it)
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentQueueListBinding>(inflater,
            R.layout.fragment_queue_list, container, false)

        // Lets the binding's LiveData expressions update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.model = model

        with(binding.queueList) {
            layoutManager = LinearLayoutManager(activity)
            adapter = queuelistAdapter
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
