/*
 * Holds a shared busy-measuring flag and notifies callbacks only when the flag actually changes,
 * so repeated calls with the same state stay silent; each subscription returns its own unsubscribe
 * function.
 */
package nl.pellatix.edition.ui.shared.reactcomponent.util

class BusyMeasuring {
    private var areWeBusy = false
    private val measuringChangeListener = mutableListOf<(Boolean)->Unit>()

    fun isBusyMeasuring() = areWeBusy

    fun measuringStateChanged(state: Boolean){
        if(areWeBusy != state) {
            areWeBusy = state
            // Iterates a copy so a callback may unsubscribe or add callbacks while being notified
            // without breaking the loop.
            measuringChangeListener.toList().forEach { it.invoke(areWeBusy) }
        }
    }

    fun addBusyMeasuringChangeListener(callWithCurrentValue: Boolean = false, value: (Boolean)->Unit): (()->Unit){
        measuringChangeListener.add(value)
        if(callWithCurrentValue){
            value(isBusyMeasuring())
        }
        return { measuringChangeListener.remove(value) }
    }

    companion object{
        val busyMeasuringInst = BusyMeasuring()
    }
}
