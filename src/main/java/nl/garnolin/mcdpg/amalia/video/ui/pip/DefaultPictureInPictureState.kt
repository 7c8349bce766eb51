/*
 * Implements picture-in-picture by asking the hosting activity to enter or reconfigure the mode,
 * and holds the shown data and mode flag in Compose state so readers recompose. enterPipMode and
 * updatePipMode both return silently unless the feature is enabled, the device supports it, the
 * API level is at least O, an activity is found and parameters can be built. Only after all of
 * these pass is the data stored. clear resets the data but leaves the mode flag as it is.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.app.PictureInPictureParams
import android.content.Context
import android.os.Build

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.ext.componentActivity
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.MCDPGVideoFeature

internal class DefaultPictureInPictureState(
    private val context: Context,
    inPipMode: Boolean,
    data: AmaliaPictureInPictureData? = null
) : AmaliaPictureInPictureState {
    private var dataState by mutableStateOf(data)

    private val features = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<AmaliaVideoUiModule>()
        .featureProvider()
    /**
     * Read once at construction, so later changes to the feature set are not seen by this
     * instance.
     */
    private val isFeatureEnabled = features.contains(MCDPGVideoFeature.PictureInPicture)
    /**
     * This class never changes the flag after construction; a mode change yields a new instance
     * through the remember keys.
     */
    private var isInPipModeState by mutableStateOf(inPipMode)

    override val data: AmaliaPictureInPictureData?
        get() = dataState

    fun setData(data: AmaliaPictureInPictureData?) {
        dataState = data
    }

    override fun isPipEnabled(): Boolean {
        return isFeatureEnabled && context.isPipSupported
    }

    override val isInPipMode: Boolean
        get() = isInPipModeState

    override fun enterPipMode(data: AmaliaPictureInPictureData) {
        if (!isPipEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val activity = context.componentActivity() ?: return
        val builder = data.toParamsBuilders(activity) ?: return

        activity.enterPictureInPictureMode(
            builder.build()
        )

        setData(data)
    }

    override fun updatePipMode(data: AmaliaPictureInPictureData) {
        if (!isPipEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val activity = context.componentActivity() ?: return
        val builder = data.toParamsBuilders(activity) ?: return
        // Unlike enterPipMode, this only sets parameters; on Android S and later auto-enter lets
        // the system switch to picture-in-picture when the user leaves the activity.
        activity.setPictureInPictureParams(
            builder.maybeSetAutoEnterEnabled().build()
        )

        setData(data)
    }

    override fun clear() {
        setData(null)
    }

    fun PictureInPictureParams.Builder.maybeSetAutoEnterEnabled(): PictureInPictureParams.Builder {
        return if (isPipEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            this.setAutoEnterEnabled(true)
        else
            this
    }
}
