package dev.braletia.featured.testing

import dev.braletia.featured.ConfigParam
import dev.braletia.featured.InMemoryConfigValueProvider

/**
 * DSL scope for [fakeConfigValues] and [ConfigValues.Companion.fake].
 *
 * Values set here are applied to an [InMemoryConfigValueProvider] via the suspending
 * [InMemoryConfigValueProvider.set] API.
 */
public class FakeConfigValuesScope {
    /**
     * A list keeps call order: a param set twice is written twice, later value last.
     */
    private val overrides = mutableListOf<Pair<ConfigParam<*>, Any>>()

    /**
     * Set a typed value for [param] in the fake.
     *
     * @param T Inferred from [param]; the value argument must match.
     */
    public fun <T : Any> set(
        param: ConfigParam<T>,
        value: T,
    ) {
        overrides.add(param to value)
    }

    internal suspend fun applyTo(provider: InMemoryConfigValueProvider) {
        // The unchecked cast relies on set() pairing each value with a param of its own type.
        overrides.forEach { (param, value) ->
            @Suppress("UNCHECKED_CAST")
            provider.set(param as ConfigParam<Any>, value)
        }
    }
}
