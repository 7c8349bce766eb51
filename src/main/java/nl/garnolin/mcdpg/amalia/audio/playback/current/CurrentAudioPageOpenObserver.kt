package nl.garnolin.mcdpg.amalia.audio.playback.current

/**
 * Links the page controller's open state to the view model's fullscreen flag.
 */
internal class CurrentAudioPageOpenObserver(
    private val pageController: MCDPGCurrentAudioPageController,
    private val viewModel: CurrentAudioViewModel,
) {

    // Collects forever; the open state flow never completes.
    suspend fun observe() {
        pageController.isOpenState.collect(CurrentAudioFullscreenCollector(viewModel))
    }
}
