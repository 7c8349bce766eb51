package nl.pellatix.edition.navigation.model

/**
 * How an article page was reached: tapped open, or swiped to in the article pager.
 */
enum class ArticleInteractionType { Tap, Swipe }
