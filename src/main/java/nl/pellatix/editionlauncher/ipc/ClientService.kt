package nl.pellatix.editionlauncher.ipc

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger

/**
 * ClientService handles the server side of the IPC communication.
 *
 * It is implementing Handler.Callback for the messages that come in via the Messenger.
 * Then the messages in this file are handled by [handleMessage].
 *
 */
class ClientService : Service(), Handler.Callback {

    private val handler by lazy {
        Handler(Looper.getMainLooper(), this)
    }
    private val messenger by lazy {
        Messenger(handler)
    }
    val ipcServer by lazy {
        IpcServer(this)
    }

    /**
     * Handles all Messages that come in via the Messenger by passing them to [IpcServer].
     */
    override fun handleMessage(msg: Message): Boolean {
        return ipcServer.handleMessage(msg)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return messenger.binder
    }

    override fun onDestroy() {
        super.onDestroy()
        ipcServer.stop()
    }

    companion object
}
