package com.q42.tolbaaken

/**
 * Severity of a log line, from the chattiest to the most severe. Loggers map it onto their own
 * levels, as AndroidTolbaakenLogger does onto the Logcat priorities.
 */
enum class TolbaakenLogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
}
