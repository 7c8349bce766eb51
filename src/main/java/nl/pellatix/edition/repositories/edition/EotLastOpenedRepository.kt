package nl.pellatix.edition.repositories.edition

/**
 * The id of the newest edition the user last opened or was alerted to (written from its callers:
 * EotLastOpenedRepositoryImpl implements it, the tablet edition viewer's view model reads it).
 */
interface EotLastOpenedRepository {
    fun storeLatestOpenedEditionId(editionId: String)

    fun getLastOpenedEditionId(): String
}
