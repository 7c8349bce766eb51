package nl.pellatix.common

/** The device build information, under the name the shared modules import. */
typealias BuildInfo = nl.pellatix.edition.util.BuildInfo
