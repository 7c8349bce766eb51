package nl.pellatix.edition.repositories.edition

/**
 * The tablet edition repository that keeps downloaded editions. Written from its callers
 * (TabletEditionUpdateRepositoryImpl holds one; the members the tablet view models call come in
 * with them).
 */
interface CachingTabletEditionRepository
