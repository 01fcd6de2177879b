package dev.braletia.featured.testing

import dev.braletia.featured.ConfigValues

/**
 * Creates a [ConfigValues] backed by an in-memory provider populated via [block].
 *
 * Delegates to [fakeConfigValues].
 * ```kotlin
 * val values = ConfigValues.fake {
 *     set(AppParams.isPro, true)
 * }
 * ```
 */
public suspend fun ConfigValues.Companion.fake(
    block: FakeConfigValuesScope.() -> Unit = {},
): ConfigValues = fakeConfigValues(block)
