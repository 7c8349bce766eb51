package be.pellatix.advertising.optout

/**
 * Creates instances of [OptOutCustomKeyWordsProcessor].
 */
public fun interface OptOutCustomKeyWordsProcessorFactory {
    /**
     * Create an instance of [OptOutCustomKeyWordsProcessor].
     */
    public fun create(): OptOutCustomKeyWordsProcessor
}
