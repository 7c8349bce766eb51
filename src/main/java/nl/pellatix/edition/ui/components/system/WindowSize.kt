package nl.pellatix.edition.ui.components.system

/**
 * The internal constructor means only this module can create instances.
 */
class WindowSize internal constructor(
	val width: Int,
	val height: Int,
)
