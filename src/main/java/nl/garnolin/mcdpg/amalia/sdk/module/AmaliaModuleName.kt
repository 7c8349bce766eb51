/*
 * Wraps a module name string, used as the module registry's lookup key.
 */
package nl.garnolin.mcdpg.amalia.sdk.module

@JvmInline
public value class AmaliaModuleName(public val name: String)
