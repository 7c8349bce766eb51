package nl.pellatix.common

/** The app feature (live news or the digital edition), under the name the shared modules import. */
typealias AppFeature = nl.pellatix.edition.AppFeature
