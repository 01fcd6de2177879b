/*
 * Supplies the default local config value provider, backed by Java preferences.
 */
package dev.braletia.featured.platform

import dev.braletia.featured.LocalConfigValueProvider
import dev.braletia.featured.javaprefs.JavaPreferencesConfigValueProvider

/**
 * Each call constructs and returns a new provider instance.
 */
public fun defaultLocalProvider(): LocalConfigValueProvider = JavaPreferencesConfigValueProvider()
