/*
 * Returns the API token as a fixed string on each call.
 */
package nl.pellatix.edition.config

class ConfigModule {
    fun provideApiToken(): String {
        return "YOUR_API_TOKEN"
    }
}
