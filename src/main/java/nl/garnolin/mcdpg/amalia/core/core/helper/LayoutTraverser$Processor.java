/*
 * Declares no methods, so implementing it requires no behaviour.
 */
package nl.garnolin.mcdpg.amalia.core.core.helper;

public interface LayoutTraverser$Processor {
}
