/*
 * Backs the podcast fragment's layout with settings and queue click listeners that forward to an
 * optional navigation listener, and disconnects the media browser connection when cleared.
 */
package be.pellatix.podcast.ui.activity.main.fragment

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.ui.PodcastNavigationListener
import be.pellatix.podcast.ui.base.viewmodel.BaseViewModel

class PodcastFragmentViewModel(
    val mediaBrowserConnection: MediaBrowserConnection
) : BaseViewModel() {

    private var listener: PodcastNavigationListener? = null

    val settingsClickListener: View.OnClickListener

    val queueClickListener: View.OnClickListener

    /**
     * Both click listeners read the listener field at click time, so a navigator set later is
     * still used, and clicks before then do nothing.
     */
    init {
        settingsClickListener = View.OnClickListener {
            listener?.onSettingsClicked()
        }

        queueClickListener = View.OnClickListener {
            listener?.onQueueClicked()
        }
    }

    override fun onCleared() {
        super.onCleared()
        mediaBrowserConnection.disconnect()
    }

    fun setPodcastNavigator(navigatorListener: PodcastNavigationListener?) {
        this.listener = navigatorListener
    }

    class Factory(
        private val connection: MediaBrowserConnection
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PodcastFragmentViewModel(connection) as T
        }
    }
}
