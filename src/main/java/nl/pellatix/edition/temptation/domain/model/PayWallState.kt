/*
 * Either the paywalls to show or None; nothing stops Available from holding an empty list.
 */
package nl.pellatix.edition.temptation.domain.model

sealed class PayWallState {
    data class Available(
        val payWalls: List<PayWall>
    ) : PayWallState()

    data object None : PayWallState()
}
