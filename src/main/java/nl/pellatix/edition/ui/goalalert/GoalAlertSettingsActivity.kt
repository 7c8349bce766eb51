/*
 * Hosts the goal alert settings screens in the activity's content area, starting with a league
 * overview fragment. Selecting a league puts that league's settings fragment on the back stack.
 * Saving it, or finding the league unknown, pops back to the overview.
 */
package nl.pellatix.edition.ui.goalalert

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.data.datamodel.GoalAlertLeague

@AndroidEntryPoint(AppCompatActivity::class)
class GoalAlertSettingsActivity : Hilt_GoalAlertSettingsActivity(), GoalAlertSettingsCallbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second overview.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager.beginTransaction().add(
                android.R.id.content,
                GoalAlertSettingsFragment(),
            ).commit()
        }
    }

    override fun onLeagueSelected(league: GoalAlertLeague) {
        supportFragmentManager.beginTransaction()
            .addToBackStack(null)
            .setTransition(TRANSIT_FRAGMENT_OPEN)
            .replace(
                android.R.id.content,
                GoalAlertLeagueSettingsFragment.create(league),
            ).commit()
    }

    override fun onNoSuchLeague() {
        // The league is unknown, so return to the league overview
        supportFragmentManager.popBackStack()
    }

    override fun onLeagueSaved() = supportFragmentManager.popBackStack()
}
