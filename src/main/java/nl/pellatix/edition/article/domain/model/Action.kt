package nl.pellatix.edition.article.domain.model

/**
 * This represents an action the user could initiate or do from within the app.
 */
sealed class Action {

    /**
     * Represents an action that interact with URLs.
     *
     * @param label describes the action.
     * @param url is the URL involved to do the action.
     */
    data class UrlAction(val label: String, val url: String) : Action()
}
