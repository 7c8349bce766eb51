/*
 * Drives the goal-alert view models from MainActivity's factory against a StandInServer that is
 * started fresh for each test. Preferences are set first so onboarding counts as shown and a push
 * token exists. The club test depends on its order: fetch, store, fetch again with cancelExisting,
 * then clear. Each step's result arrives later, so it is polled with Screen.waitFor. The feed test
 * builds the adapter directly with a React Native instance manager and checks only the row count
 * and that the ids are unique.
 */
package nl.pellatix.edition.viewmodel.goalalert

import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.facebook.soloader.SoLoader
import nl.pellatix.edition.ReactNativeHostRepository
import nl.pellatix.edition.domain.goalalert.GoalAlertFeed
import nl.pellatix.edition.domain.goalalert.GoalAlertFeedEntry
import nl.pellatix.edition.domain.goalalert.GoalAlertFeedTeam
import nl.pellatix.edition.domain.goalalert.GoalAlertFeedVideo
import nl.pellatix.edition.domain.goalalert.TeamType
import nl.pellatix.edition.domain.goalalert.VideoApiSettings
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.goalalert.GoalAlertFeedAdapter
import nl.pellatix.edition.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * Goal alerts through the app's own graph: the view models MainActivity's Hilt factory builds load the
 * device's team selection from the stand-in server, store a chosen club there, and clearing all
 * subscriptions unsubscribes the device, switches goal alerts off and reloads an empty selection.
 * The goal feed's adapter gives each row of a feed its own stable id.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class GoalAlertJobsTest {

    /**
     * Set in startServer before each test and stopped after it, so no server state carries from
     * one test to the next.
     */
    private lateinit var server: StandInServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        server = StandInServer.start()
        server.pointAppAt(app)
        // commit writes synchronously, so both values are stored before the test builds the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("PREF_ONBOARDING_SHOWN", true)
            .putString("PREF_PUSH_TOKEN", "device-1")
            .commit()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun selectedClubIsStoredAndClearingUnsubscribes() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Scoped to main, so both view models come from the activity's factory and live as long as
        // it does.
        val provider = ViewModelProvider(main)
        val settings = provider[GoalAlertSettingsViewModel::class.java]
        val league = provider[GoalAlertLeagueSettingsViewModel::class.java]
        settings.setGoalAlertsEnabled(true)

        settings.fetchSettings("open")
        // single() fails the test if the settings hold anything other than exactly one league.
        val eredivisie = Screen.waitFor { settings.bindingModel.value }!!.leagues.single()
        assertEquals(emptyList<String>(), eredivisie.selectedTeamNames())

        league.storeTeamSelection(eredivisie, eredivisie.teams.take(1))
        assertNotNull(Screen.waitFor { league.resultLiveData.value })
        settings.fetchSettings("stored", cancelExisting = true)
        // The takeIf keeps waiting past an older binding model whose league has no selected team
        // yet.
        val stored = Screen.waitFor { settings.bindingModel.value?.takeIf { it.leagues.single().selectedTeams().isNotEmpty() } }!!
        assertEquals(listOf("Club Amstel"), stored.leagues.single().selectedTeamNames())
        assertTrue(settings.hasSelectedTeams())

        settings.clearAllSubscriptions()
        // Waits by identity for any binding model other than the stored one, since the cleared
        // selection arrives as a new object.
        val cleared = Screen.waitFor { settings.bindingModel.value?.takeIf { it !== stored } }!!
        assertEquals(emptyList<String>(), cleared.leagues.single().selectedTeamNames())
        assertFalse(settings.isGoalAlertsEnabled())
        assertFalse(settings.hasSelectedTeams())
    }

    @Test
    fun goalFeedRowsHaveDistinctStableIds() {
        // Robolectric has no native libraries, so React Native's loader is set to load none.
        SoLoader.setInTestMode()
        // The adapter takes the React Native instance manager from the app's shared host
        // repository.
        val adapter = GoalAlertFeedAdapter(ReactNativeHostRepository.getInstance(app).reactNativeHost.reactInstanceManager)
        // Embed id 10 at minute "7" and embed id 11 at minute "2": two different goals.
        adapter.setData(GoalAlertFeed(listOf(goal(10, "7"), goal(11, "2")), VideoApiSettings("u", "p", "b", "https://video", "app")))

        // Two goals give three rows, so the adapter adds one row beyond the feed's entries.
        assertEquals(3, adapter.itemCount)
        // Collecting the three ids into a set and counting it shows that no two rows share an id.
        assertEquals(3, (0 until adapter.itemCount).map { adapter.getItemId(it) }.toSet().size)
    }

    /**
     * Only embedId and minute vary between goals; the teams and other fields are the same for
     * both, so distinct ids cannot come from team data alone.
     */
    private fun goal(embedId: Int, minute: String): GoalAlertFeedEntry {
        val home = GoalAlertFeedTeam("1", "https://icon/home", "Club Amstel", "t1")
        val away = GoalAlertFeedTeam("0", "https://icon/away", "FC Rijn", "t2")
        return GoalAlertFeedEntry(
            TeamType.home, "Speler", minute, false, null, home, away,
            GoalAlertFeedVideo(embedId, "", "Goal", "https://thumb", "video"),
        )
    }
}
