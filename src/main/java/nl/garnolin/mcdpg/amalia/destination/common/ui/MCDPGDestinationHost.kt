package nl.garnolin.mcdpg.amalia.destination.common.ui

/**
 * Implemented by the host app's activity that shows a destination fragment: told when the
 * destination is done (closed by the user), so the host can finish or navigate back.
 */
public interface MCDPGDestinationHost {
    public fun onDestinationFinish()
}
