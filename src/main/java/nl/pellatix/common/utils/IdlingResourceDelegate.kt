package nl.pellatix.common.utils

/**
 * Stands for the test idling resource behind a [SafeIdlingResource]; the production app keeps it
 * idle, so it declares no members.
 */
interface IdlingResourceDelegate
