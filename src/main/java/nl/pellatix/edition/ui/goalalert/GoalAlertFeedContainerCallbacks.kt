package nl.pellatix.edition.ui.goalalert

/**
 * Callbacks implemented by the goal alert feed container.
 */
interface GoalAlertFeedContainerCallbacks {

}
