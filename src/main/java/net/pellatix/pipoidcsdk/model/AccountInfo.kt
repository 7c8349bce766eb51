package net.pellatix.pipoidcsdk.model

/**
 * Account details read from the account service.
 */
data class AccountInfo(val email: String)
