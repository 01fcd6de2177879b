package dev.braletia.featured.testing

import dev.braletia.featured.ConfigValues
import dev.braletia.featured.InMemoryConfigValueProvider

/**
 * Creates a [ConfigValues] backed by an [InMemoryConfigValueProvider] populated via [block].
 *
 * `suspend` because [InMemoryConfigValueProvider.set] is a `suspend fun`.
 *
 * Example:
 * ```kotlin
 * val values = fakeConfigValues {
 *     set(AppParams.isNewFeatureEnabled, true)
 *     set(AppParams.welcomeText, "Hello in tests!")
 * }
 * ```
 */
public suspend fun fakeConfigValues(block: FakeConfigValuesScope.() -> Unit = {}): ConfigValues {
    val provider = InMemoryConfigValueProvider()
    // The block is not suspending, so it only records values; applyTo then writes them to the
    // provider with the suspending set.
    FakeConfigValuesScope().apply(block).applyTo(provider)
    return ConfigValues(provider)
}
