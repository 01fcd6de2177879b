/*
 * Keeps each set value in a map under its param's key and returns it as LOCAL; values last only as
 * long as the instance.
 */
package dev.braletia.featured

/**
 * [LocalConfigValueProvider] that keeps its values in memory.
 */
public class InMemoryConfigValueProvider : LocalConfigValueProvider {
	private val values = mutableMapOf<String, Any>()

	@Suppress("UNCHECKED_CAST")
	override suspend fun <T : Any> get(param: ConfigParam<T>): ConfigValue<T>? =
		(values[param.key] as T?)?.let { ConfigValue(it, ConfigValue.Source.LOCAL) }

	override suspend fun <T : Any> set(
		param: ConfigParam<T>,
		value: T,
	) {
		// A later set for the same key replaces the earlier value.
		values[param.key] = value
	}
}
