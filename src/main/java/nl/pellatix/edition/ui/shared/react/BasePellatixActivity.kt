/*
 * Base activity whose onCreate logs the starting activity's class name through Tolbaaken when a
 * logger is set, then locks orientation for the app feature unless mayLockOrientation is false.
 */
package nl.pellatix.edition.ui.shared.react

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.common.extensions.lockOrientationForFeature
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.getInstance

@Deprecated("Use ComposeActivity instead")
abstract class BasePellatixActivity : AppCompatActivity() {

    open val mayLockOrientation = true

    /**
     * Also lazy; resolved on first use by a subclass.
     */
    protected val analyticsDispatcher by lazy { AnalyticsDispatcher.getInstance(this) }

    /**
     * Lazy so the activity is used as a context only once it has been created, first in onCreate.
     */
    protected val appFeature by lazy { AppFeatureProvider.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(
                logger,
                null,
                "RN logging: starting activity ${this::class.java.simpleName}",
                null,
                TolbaakenLogLevel.Info
            )
        }

        if (mayLockOrientation)
            lockOrientationForFeature(appFeature)
    }
}
