/*
 * Holds an SDK version code and a flag value as constants.
 */
package nl.pellatix.edition.domain.push

object TargetSdkCompat {
    const val VERSION_CODES_S = 31
    const val FLAG_MUTABLE = 33554432
}
