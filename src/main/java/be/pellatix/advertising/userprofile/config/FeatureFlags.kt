package be.pellatix.advertising.userprofile.config

data class FeatureFlags(val inHouseDataEnabled: Boolean) {

    companion object Factory {
        /**
         * In-house data is on when the config has an enabled inHouseData section.
         */
        fun create(initConfig: InitConfig?): FeatureFlags =
            FeatureFlags(inHouseDataEnabled = initConfig?.inHouseData?.enabled == true)
    }
}
