package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Object to provide default parameters to Video Player events
 */
internal object DefaultVideoPlayerProvider {
    /**
     * Null until setDefaultParams is called; until then events get no default keys.
     */
    private var defaultVideoPlayerParams: (() -> DefaultVideoPlayerParams)? = null

    /**
     * Set the parameters we want applied to all Video Player events
     * @param source The function that will provide us these parameters
     */
    fun setDefaultParams(source: () -> DefaultVideoPlayerParams) {
        // Replaces any earlier source rather than adding to it.
        defaultVideoPlayerParams = source
    }

    /**
     * Apply the default parameters to this dictionary of event properties
     * @param params The dictionary of event properties to apply the parameters to
     */
    fun applyParams(params: MutableMap<String, Any>) {
        // The source runs on every event, so its values are read fresh each time, not captured
        // here.
        defaultVideoPlayerParams?.invoke()?.let { params += it.toDict() }
    }
}
