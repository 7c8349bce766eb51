package nl.pellatix.data.datasource

/**
 * One change to the user preferences; UserPreferencesDataSource.apply writes a batch of them in a
 * single edit.
 */
sealed class PrefsOperation {
    /** Stores [value] under [key]. */
    data class AddString(val key: String, val value: String) : PrefsOperation()

    /** Removes the string stored under [key]. */
    data class RemoveString(val key: String) : PrefsOperation()
}
