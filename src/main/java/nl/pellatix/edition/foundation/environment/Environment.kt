package nl.pellatix.edition.foundation.environment

/**
 * The backend environment the app talks to; each brand has its hosts for both (PgUrlGroup).
 */
enum class Environment {
    Production,
    Acceptance,
}
