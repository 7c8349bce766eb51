package net.pellatix.pipoidcsdk.model

class CallbackUri(val clientId: String) {
    override fun toString(): String {
        return "pipoidc://callback/$clientId"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CallbackUri

        if (clientId != other.clientId) return false

        return true
    }

    override fun hashCode(): Int {
        return clientId.hashCode()
    }
}
