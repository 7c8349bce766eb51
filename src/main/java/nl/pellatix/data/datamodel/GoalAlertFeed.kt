package nl.pellatix.data.datamodel

/**
 * The goal-alert feed, its entries and the conflict answer; one class each, declared in
 * nl.pellatix.edition.domain.goalalert (built there with their adapters).
 */
typealias GoalAlertFeed = nl.pellatix.edition.domain.goalalert.GoalAlertFeed
typealias GoalAlertFeedEntry = nl.pellatix.edition.domain.goalalert.GoalAlertFeedEntry
typealias GoalAlertErrorConflict = nl.pellatix.edition.domain.goalalert.GoalAlertErrorConflict
