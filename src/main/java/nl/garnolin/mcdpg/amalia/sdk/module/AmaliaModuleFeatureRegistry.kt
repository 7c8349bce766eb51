/*
 * Collects features through a DSL builder into a fixed set, then answers membership checks by set
 * equality.
 */
package nl.garnolin.mcdpg.amalia.sdk.module

public class AmaliaModuleFeatureRegistry<T : AmaliaModuleFeature>(private val features: Set<T>) {
    public fun contains(feature: T): Boolean = features.contains(feature)

    @AmaliaModuleDsl
    public class Builder<T : AmaliaModuleFeature> {
        private val features: MutableSet<T> = mutableSetOf()

        public fun feature(featureBuilder: () -> T) {
            this.features.add(featureBuilder())
        }

        // toSet copies the set, so later feature calls don't change registries already built.
        public fun build(): AmaliaModuleFeatureRegistry<T> = AmaliaModuleFeatureRegistry(features.toSet())
    }
}
