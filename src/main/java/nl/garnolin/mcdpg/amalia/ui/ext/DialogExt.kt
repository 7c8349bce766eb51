/*
 * Sizes a dialog's window from the device screen size and centres it. The caller's modifier maps
 * the screen size in pixels to the wanted window size. The dialog must have a window, and a
 * started Koin context must provide HardwareInfo; otherwise it throws.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.util.Size
import android.view.Gravity
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.util.device.HardwareInfo
import android.app.Dialog

/**
 * Example: the modifier { Size(it.width * 9 / 10, it.height / 2) } on a 1080x1920 screen gives a
 * centred 972x960 window.
 */
internal fun Dialog.setSize(modifier: (size: Size) -> Size) {
    val dialog = this
    checkNotNull(dialog.window) { "Expected window is missing" }.apply {
        val hardwareInfo = AmaliaKoinContext.instance.koinApplication?.koin?.get<HardwareInfo>()
            ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
        val screenSizePx = hardwareInfo.screenSizePx
        val modified = modifier(screenSizePx)
        setLayout(modified.width, modified.height)
        setGravity(Gravity.CENTER)
    }
}
