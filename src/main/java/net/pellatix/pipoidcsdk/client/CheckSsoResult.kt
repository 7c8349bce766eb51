package net.pellatix.pipoidcsdk.client

/**
 * The outcome of [net.pellatix.pipoidcsdk.PipOidc.checkSso]: sessions found, or none and why.
 */
sealed interface CheckSsoResult
