package nl.pellatix.edition.repositories.edition

import nl.pellatix.data.datamodel.EditionArchiveItem

/**
 * What the tablet edition's update check found (TabletEditionUpdateRepository), with the newest
 * edition. Written from its callers.
 */
sealed class NewerEditionAvailable(val edition: EditionArchiveItem) {
    class UpToDate(edition: EditionArchiveItem) : NewerEditionAvailable(edition)
    class EditionUpdateAvailable(edition: EditionArchiveItem) : NewerEditionAvailable(edition)
    class CompletelyNewEditionAvailable(edition: EditionArchiveItem) : NewerEditionAvailable(edition)
}
