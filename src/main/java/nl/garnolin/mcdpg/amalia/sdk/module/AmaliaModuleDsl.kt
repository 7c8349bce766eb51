/*
 * Marks DSL builders so nested lambdas cannot implicitly reach outer receivers.
 */
package nl.garnolin.mcdpg.amalia.sdk.module

import kotlin.DslMarker

@DslMarker
public annotation class AmaliaModuleDsl
