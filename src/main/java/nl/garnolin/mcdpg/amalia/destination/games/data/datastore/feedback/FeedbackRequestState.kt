package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

/**
 * Whether the games destination should ask the user for feedback: not yet, now, or already asked.
 */
enum class FeedbackRequestState {
    Idle, ShouldShow, Shown
}

/**
 * The stored form of [FeedbackRequestState]; the values are kept in the data store, so they never change.
 */
internal enum class FeedbackRequestStateEntity(val value: Int) {
    Idle(0), ShouldShow(1), Shown(2)
}
