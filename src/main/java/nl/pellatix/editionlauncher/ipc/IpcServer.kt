/*
 * Answers Messenger requests about feature toggles: arg1 1 reports toggle lists, arg1 2 applies
 * enable and disable requests, and the answer goes to the request's replyTo Messenger. Reports run
 * as coroutines on the main scope, which stop cancels; setting toggles replies synchronously.
 */
package nl.pellatix.editionlauncher.ipc

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.pellatix.edition.featuretoggle.FeatureToggle
import nl.pellatix.edition.featuretoggle.featureToggleConfigurationList
import nl.pellatix.edition.featuretoggle.featureToggleList
import nl.pellatix.edition.featuretoggle.isFeatureToggled

class IpcServer(private val context: Context) : Handler.Callback, CoroutineScope by MainScope() {

    /**
     * Known toggles exclude configuration entries and are sorted; enabled means isFeatureToggled
     * reports true now, default-enabled means the toggle's boolean resource is true.
     */
    private suspend fun getToggles(msg: Messenger): Boolean {
        val featureToggleNames = featureToggleList
            .asSequence()
            .map { it.key }
            .filterNot { it in featureToggleConfigurationList }
            .sortedBy { it }
            .toList()
        val enabledFeatureToggleNames = mutableListOf<String>()
        val defaultEnabledFeatureToggleNames = mutableListOf<String>()
        for (key in featureToggleNames) {
            val isToggled = context.resources.getBoolean(featureToggleList[key]!!)
            if (isFeatureToggled(key)) {
                enabledFeatureToggleNames.add(key)
            }

            if (isToggled) {
                defaultEnabledFeatureToggleNames.add(key)
            }
        }

        val message = Message.obtain()

        val bundle = Bundle()

        val extenderBundle = Bundle()
        // appendValues suspends, so this method must run in a coroutine; with no extender
        // registered the nested bundle stays empty.
        EditionLauncherIpcExtenderHolder.appendValues(extenderBundle)

        bundle.putBundle("extender_bundle", extenderBundle)
        bundle.putStringArrayList("enabled_toggles", ArrayList(enabledFeatureToggleNames))
        bundle.putStringArrayList("known_toggles", ArrayList(featureToggleNames))
        bundle.putStringArrayList("default_enabled_toggles", ArrayList(defaultEnabledFeatureToggleNames))

        message.data = bundle
        try {
            msg.send(message)
        } catch (e: RemoteException) {
            return false
        }
        return true
    }

    /**
     * Cancels the MainScope job, so getToggles calls not yet finished are dropped and the scope
     * cannot launch again afterwards.
     */
    fun stop() {
        coroutineContext.cancel()
    }

    private fun setToggles(data: Bundle, msg: Messenger): Boolean {
        val clientToggles: List<String> = data.getStringArray("client_toggles")?.toList().orEmpty()
        val serverToggles: Set<String> = featureToggleList.keys
        // Lists are compared as sets, ignoring order and duplicates, so client [b, a, a] matches
        // server {a, b}; a missing client_toggles array counts as empty and mismatches any
        // non-empty server set.
        val mismatch: Boolean = !(clientToggles.containsAll(serverToggles) && serverToggles.containsAll(clientToggles))
        if (!mismatch) {
            // only set values if client & server lists match
            val toEnable = data.getStringArray("enable_toggles")
            val toDisable = data.getStringArray("disable_toggles")
            val featureToggle = FeatureToggle.getInstance()
            toEnable?.forEach { name -> featureToggle.setFeatureEnabled(name, true) }
            // Disables run after enables, so a name in both arrays ends up disabled.
            toDisable?.forEach { name -> featureToggle.setFeatureEnabled(name, false) }
        }
        // send back the toggles known by the server
        val message = Message.obtain()
        // arg2 is 1 on mismatch and 0 otherwise; server_toggles carries every server key,
        // including configuration entries.
        message.arg2 = if (mismatch) 1 else 0
        message.data = Bundle().apply {
            putStringArray("server_toggles", serverToggles.toTypedArray())
        }
        msg.send(message)
        return true
    }

    override fun handleMessage(msg: Message): Boolean {
        // Without replyTo nothing can be answered, so the message is reported as unhandled.
        val msgReplyMessenger = msg.replyTo ?: return false
        return when (msg.arg1) {
            // get toggles
            1 -> {
                launch { getToggles(msgReplyMessenger) }
                true
            }
            // set toggles
            2 -> {
                setToggles(msg.data, msgReplyMessenger)
            }
            else -> {
                false
            }
        }
    }

    companion object
}
