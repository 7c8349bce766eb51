/*
 * Builds a keyword processor from a list of request enhancers, so the manager's implementation can
 * be swapped.
 */
package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.xandr.enhancer.XandrRequestEnhancer

fun interface XandrCustomKeyWordsProcessorFactory {
    fun create(requestEnhancers: List<XandrRequestEnhancer>): XandrCustomKeyWordsProcessor
}
