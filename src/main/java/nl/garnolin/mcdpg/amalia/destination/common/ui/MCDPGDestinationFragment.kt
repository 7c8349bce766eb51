package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * 'Base' Fragment class for use in MCDPG Destinations
 *
 * Provides handy helper methods for destinations
 *
 * Does not necessarily need to be used as a base class, but it is recommended that all Fragments in Destinations adhere to this pattern
 */
public open class MCDPGDestinationFragment : Fragment() {

    /**
     * Checking here makes a wrong host fail at attach time rather than on first use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Ensure that the hosting [Activity] [implements][MCDPGDestinationHost]
        requireDestinationHost()
    }

    /**
     * Throws when the activity is null (not attached) or does not implement MCDPGDestinationHost.
     */
    public fun requireDestinationHost(): MCDPGDestinationHost {
        val errorMessage = this::class.simpleName + " must be hosted in an Activity that implements " + MCDPGDestinationHost::class.simpleName
        return activity as? MCDPGDestinationHost?: throw AmaliaIllegalStateException(errorMessage)
    }

    /**
     * Delegates finishing to the host; only call while attached.
     */
    public fun onFinish() {
        requireDestinationHost().onDestinationFinish()
    }
}
