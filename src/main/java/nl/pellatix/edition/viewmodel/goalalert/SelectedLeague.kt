/*
 * Holds the result of looking up a league by id: either the league found, or a single shared
 * marker that no league matched.
 */
package nl.pellatix.edition.viewmodel.goalalert

import nl.pellatix.data.datamodel.GoalAlertLeague

sealed class SelectedLeague {

    class Success(val league: GoalAlertLeague) : SelectedLeague()

    object NoSuchLeague : SelectedLeague()

    companion object {

        /**
         * A null league maps to NoSuchLeague, and any other league is wrapped in Success.
         */
        fun of(league: GoalAlertLeague?): SelectedLeague {
            return if (league != null) {
                Success(league)
            } else {
                NoSuchLeague
            }
        }
    }
}
