package dev.braletia.featured

/**
 * Provides values fetched from a remote configuration service.
 */
public interface RemoteConfigValueProvider {
	public suspend fun <T : Any> get(param: ConfigParam<T>): ConfigValue<T>?

	public suspend fun fetch(activate: Boolean)
}
