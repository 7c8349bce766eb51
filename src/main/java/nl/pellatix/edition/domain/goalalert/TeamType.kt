/*
 * Defines two lowercase constants, home and away; @Keep stops shrinkers from removing them.
 */
package nl.pellatix.edition.domain.goalalert

import androidx.annotation.Keep

@Keep
enum class TeamType {
    home,
    away,
}
