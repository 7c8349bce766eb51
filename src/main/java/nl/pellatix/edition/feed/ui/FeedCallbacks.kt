package nl.pellatix.edition.feed.ui

/**
 * A holder class for the callback functions used by the feed components.
 */
data class FeedCallbacks(
    val onArticleClick: (String, Map<String, String>) -> Unit = { _, _ -> },
    val onListClick: (String, String, Map<String, String>) -> Unit = { _, _, _ -> },
    val onUrlClick: (String, Map<String, String>) -> Unit = { _, _ -> },
    val onFunTeaserClick: (String?, String?, Map<String, String>) -> Unit = { _, _, _ -> },
    private val onAppComponentClick: (String, Map<String, String>) -> Unit = { _, _ -> },
    val onFeedClick: (String, String, Map<String, String>) -> Unit = { _, _, _ -> },
    val onPodcastClick: (String, Map<String, String>) -> Unit = { _, _ -> },
    private val onShowcaseFeedClick: (String) -> Unit = { _ -> },
    val onDossierClick: (String, Map<String, String>) -> Unit = { _, _ -> },
    private val onLoadMoreFeed: (String, Int, Map<String, String>) -> Unit = { _, _, _ -> },
    val onLoadMoreList: (String, Int, Map<String, String>) -> Unit = { _, _, _ -> }
)
