package nl.pellatix.common.ui

/** An error the screen can only report as such (ViewError is sealed, so its kinds live in this package). */
object UnknownViewError : ViewError()
