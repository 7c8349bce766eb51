package nl.garnolin.mcdpg.amalia.testing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import androidx.media3.session.MediaLibraryService
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Binds the SDK's media-session service as Android binds it, for Robolectric tests. The SDK connects
 * to the service while it installs, before the service can be created (the service reads the SDK's
 * Koin container); as on a device, where the system starts the service and the call then arrives, the
 * calls that reach the binder before [createService] are kept and handed to the service once it exists.
 */
class AmaliaServiceBinding(private val app: Application) {

    val component = ComponentName(app, AmaliaAudioPlayerService::class.java)
    private var serviceBinder: IBinder? = null
    private val pending = mutableListOf<Triple<Int, Parcel, Int>>()
    private var service: ServiceController<AmaliaAudioPlayerService>? = null

    init {
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(MediaLibraryService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(
            component,
            object : Binder() {
                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                    serviceBinder?.let { return it.transact(code, data, reply, flags) }
                    val copy = Parcel.obtain()
                    copy.appendFrom(data, 0, data.dataSize())
                    copy.setDataPosition(0)
                    pending += Triple(code, copy, flags)
                    return true
                }
            },
        )
    }

    /** Creates the service (the SDK must be installed) and hands it the calls that were waiting. */
    fun createService(): AmaliaAudioPlayerService {
        val controller = Robolectric.buildService(AmaliaAudioPlayerService::class.java).create()
        service = controller
        val binder = controller.get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE))!!
        serviceBinder = binder
        pending.forEach { (code, data, flags) ->
            binder.transact(code, data, null, flags)
            data.recycle()
        }
        pending.clear()
        return controller.get()
    }

    /**
     * Stops the service as Android does when the test is done; its session id is free again. The SDK's
     * controller stays connected to the stopped service, so it is dropped too: the next test's service gets
     * a new one, as a new process would.
     */
    fun destroyService() {
        service?.destroy()
        service = null
        val provider = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaMediaControllerProvider>()
        AmaliaMediaControllerProvider::class.java.getDeclaredField("controllerFuture").apply { isAccessible = true }.set(provider, null)
    }
}
