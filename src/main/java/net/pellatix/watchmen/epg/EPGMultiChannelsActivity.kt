/*
 * Hosts the multi-channel EPG fragment and passes it a time range and an orientation taken from
 * intent extras. Without extras, the range runs from two days before to seven days after the
 * current time, and the orientation is vertical. The fragment is created only on a fresh start;
 * after recreation the fragment manager's restored copy, tagged "EPG_FRAGMENT_TAG", is left in
 * place. The settings are open lazy properties, so subclasses can override them.
 */
package net.pellatix.watchmen.epg

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar
import net.pellatix.watchmen.epg.entity.Orientation
import net.pellatix.watchmen.epg.extension.toCalendar

open class EPGMultiChannelsActivity :
    AppCompatActivity(R.layout.epg_activity), EPGMultiChannelsFragment.Listener {
    companion object {
        val DEFAULT_ORIENTATION = Orientation.VERTICAL

        // A negative value means the extra was not supplied
        private fun getCalendar(intent: Intent, key: String): Calendar? {
            // Zero passes the check, so only negative values, including the -1 default for an
            // absent key, give null.
            return intent.getLongExtra(key, -1)
                .takeIf { it >= 0 }
                ?.toCalendar()
        }
    }

    /**
     * Evaluated on first access, so the default is the access time minus two days, keeping the
     * time of day.
     */
    open val from: Calendar by lazy {
        intent?.let { getCalendar(it, "FROM_EXTRA") }
            ?: Calendar.getInstance().apply { add(Calendar.DATE, -2) }
    }

    open val to: Calendar by lazy {
        intent?.let { getCalendar(it, "TO_EXTRA") }
            ?: Calendar.getInstance().apply { add(Calendar.DATE, +7) }
    }

    open val orientation: Orientation by lazy {
        // A missing extra or one of another type makes the safe cast give null, which selects the
        // default.
        intent?.getSerializableExtra("ORIENTATION_EXTRA") as? Orientation
            ?: DEFAULT_ORIENTATION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adding the fragment only when there is no saved state avoids replacing the restored
        // fragment, which would discard its state.
        if (savedInstanceState == null) {
            val fragment = EPGMultiChannelsFragment.newInstance(
                from = from,
                to = to,
                orientation = orientation,
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.vgEPG, fragment, "EPG_FRAGMENT_TAG")
                .commit()
        } else {
            val fragment =
                supportFragmentManager.findFragmentByTag("EPG_FRAGMENT_TAG") as? EPGMultiChannelsFragment
        }
    }

}
