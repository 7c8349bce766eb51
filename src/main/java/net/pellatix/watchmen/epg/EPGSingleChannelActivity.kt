/*
 * Shows a single-channel EPG fragment for a time window passed in the launch intent. The companion
 * stores the window bounds as epoch-millisecond extras, and the lazy `from`/`to` properties read
 * them back or fall back to a default window. `onCreate` hands both bounds to a new fragment only
 * on first creation.
 */
package net.pellatix.watchmen.epg

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import java.util.Calendar

import net.pellatix.watchmen.epg.extension.toCalendar

open class EPGSingleChannelActivity : AppCompatActivity(R.layout.epg_activity), EPGSingleChannelFragment.Listener {

    companion object {

        fun getIntent(context: Context, from: Calendar, to: Calendar) = getIntent(context, from, to, EPGSingleChannelActivity::class.java)

        /**
         * Subclasses pass their own class so the intent launches them with the same extras.
         */
        fun <T : EPGSingleChannelActivity> getIntent(
            context: Context,
            from: Calendar,
            to: Calendar,
            activityClass: Class<T>
        ): Intent {
            val intent = Intent(context, activityClass)
            intent.putExtra(FROM_EXTRA, from.timeInMillis)
            intent.putExtra(TO_EXTRA, to.timeInMillis)
            return intent
        }

        /**
         * The -1 default marks a missing extra. Any negative stored value also yields null, so a
         * pre-epoch time counts as absent.
         */
        private fun getCalendar(intent: Intent, key: String) =
            intent.getLongExtra(key, -1).let { dateTimeInMillis ->
                if (dateTimeInMillis < 0) null else dateTimeInMillis.toCalendar()
            }

        private const val FROM_EXTRA = "FROM_EXTRA"
        private const val TO_EXTRA = "TO_EXTRA"
        private const val EPG_FRAGMENT_TAG = "EPG_FRAGMENT_TAG"
    }

    /**
     * Lazy, so the intent is read only after the activity exists. Without an extra, opening on the
     * 10th at 14:00 gives the 8th at 14:00.
     */
    open val from: Calendar by lazy {
        val calendar = intent?.let {
            getCalendar(
                it,
                FROM_EXTRA
            )
        } ?: Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -2)
        }
        calendar
    }

    /**
     * The default end is seven days after the current time.
     */
    open val to: Calendar by lazy {
        val calendar = intent?.let {
            getCalendar(
                it,
                TO_EXTRA
            )
        } ?: Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 7)
        }
        calendar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the fragment under its tag, so adding it
        // again would duplicate it.
        if (savedInstanceState == null) {
            val fragment = EPGSingleChannelFragment.newInstance(from, to)
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.vgEPG, fragment, EPG_FRAGMENT_TAG)
                commit()
            }
        } else {
            val fragment =
                supportFragmentManager.findFragmentByTag(EPG_FRAGMENT_TAG) as? EPGSingleChannelFragment
        }
    }
}
