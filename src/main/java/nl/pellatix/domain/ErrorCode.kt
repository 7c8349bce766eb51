package nl.pellatix.domain

/**
 * The errors the older tablet load screen raises itself (written from its caller, TabletIntermediateLoadViewModel,
 * which wraps one in a RepositoryException): no edition to show.
 */
object ErrorCode {
    class ContentUnavailable : Exception("No edition available")
}
