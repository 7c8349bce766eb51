package nl.pellatix.data.datamodel

/**
 * The goal-alert models: one class each, declared in nl.pellatix.edition.domain.goalalert (built there with
 * their adapters; the copies in this folder are second copies).
 */
typealias GoalAlertFeed = nl.pellatix.edition.domain.goalalert.GoalAlertFeed
typealias GoalAlertFeedEntry = nl.pellatix.edition.domain.goalalert.GoalAlertFeedEntry
typealias GoalAlertErrorConflict = nl.pellatix.edition.domain.goalalert.GoalAlertErrorConflict
typealias GoalAlertFeedTeam = nl.pellatix.edition.domain.goalalert.GoalAlertFeedTeam
typealias GoalAlertFeedVideo = nl.pellatix.edition.domain.goalalert.GoalAlertFeedVideo
typealias GoalAlertLeague = nl.pellatix.edition.domain.goalalert.GoalAlertLeague
typealias GoalAlertSettings = nl.pellatix.edition.domain.goalalert.GoalAlertSettings
typealias GoalAlertTeam = nl.pellatix.edition.domain.goalalert.GoalAlertTeam
typealias TeamType = nl.pellatix.edition.domain.goalalert.TeamType
typealias VideoApiSettings = nl.pellatix.edition.domain.goalalert.VideoApiSettings
