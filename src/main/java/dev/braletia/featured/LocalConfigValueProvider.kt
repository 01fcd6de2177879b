package dev.braletia.featured

/**
 * Provides values stored on this machine, which can also be written.
 */
public interface LocalConfigValueProvider {
	public suspend fun <T : Any> get(param: ConfigParam<T>): ConfigValue<T>?

	public suspend fun <T : Any> set(
		param: ConfigParam<T>,
		value: T,
	)
}
