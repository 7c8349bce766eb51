package be.pellatix.advertising.banner.xandr

/**
 * A factory is called once per manager with that manager's request enhancers.
 */
fun interface XandrCustomKeyWordsProcessorFactory {
    fun create(requestEnhancers: List<RequestEnhancer>): XandrCustomKeyWordsProcessor
}
