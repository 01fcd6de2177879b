/*
 * Saves each value as its toString text under the param's key in one user Preferences node, so
 * another instance can read it back. On read, the text is parsed by the param's valueType.
 */
package dev.braletia.featured.javaprefs

import dev.braletia.featured.ConfigParam
import dev.braletia.featured.ConfigValue
import dev.braletia.featured.LocalConfigValueProvider
import java.util.prefs.Preferences

/**
 * [LocalConfigValueProvider] that keeps values as text in the user's Java [Preferences].
 */
public class JavaPreferencesConfigValueProvider : LocalConfigValueProvider {
	private val preferences = Preferences.userRoot().node("dev/braletia/featured")

	@Suppress("UNCHECKED_CAST")
	override suspend fun <T : Any> get(param: ConfigParam<T>): ConfigValue<T>? {
		val text = preferences.get(param.key, null) ?: return null
		// Text that fails to parse makes get return null, not the default. For example, "text"
		// read as Int gives null, and Boolean accepts only exact "true" or "false". A type not
		// listed here throws.
		val value = when (param.valueType) {
			Boolean::class -> text.toBooleanStrictOrNull()
			String::class -> text
			Int::class -> text.toIntOrNull()
			Long::class -> text.toLongOrNull()
			Double::class -> text.toDoubleOrNull()
			Float::class -> text.toFloatOrNull()
			else -> throw IllegalArgumentException("Unsupported type: ${param.valueType}")
		} as T? ?: return null
		return ConfigValue(value, ConfigValue.Source.LOCAL)
	}

	override suspend fun <T : Any> set(
		param: ConfigParam<T>,
		value: T,
	) {
		preferences.put(param.key, value.toString())
		preferences.flush()
	}
}
