package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

/**
 * A class to provide spacing that needs to be applied to a destination at certain times.
 * This needs to be connected in the modules controlling the UI in which Amalia destinations are shown.
 * If any changes in logic need to be made in order to apply the provided spacing,
 * you can hook into the enter and exit state of the destination.
 */
public open class MCDPGDestinationSpacingProvider(
    defaultSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
) {

    /**
     * The current spacing to be applied to the instance of this class.
     *
     * @suppress
     */
    public var spacing: AmaliaDestinationSpacing = defaultSpacing
        /**
         * Only this class can reassign spacing; neither subclasses nor callers can. Each provider
         * holds a single updateListener, so a later assignment replaces an earlier one.
         */
        private set

    /**
     * Set this to receive updates in [spacing].
     *
     * @suppress
     */
    public var updateListener: ((AmaliaDestinationSpacing) -> Unit)? = null

    /**
     * Should be called when the container of the destination is activated.
     * This method can also be overridden in order to adjust logic in sync with the implementation app.
     *
     * @suppress
     */
    public open fun onEnterDestination() {}

    /**
     * Should be called when the container of the destination is deactivated.
     * This method can also be overridden in order to adjust logic in sync with the implementation app.
     *
     * @suppress
     */
    public open fun onExitDestination() {}
}
