package dev.braletia.featured

/**
 * Reads params: the local value, else the remote one, else the param's default.
 */
public class ConfigValues(
	private val localProvider: LocalConfigValueProvider? = null,
	private val remoteProvider: RemoteConfigValueProvider? = null,
) {
	public suspend fun <T : Any> getValue(param: ConfigParam<T>): ConfigValue<T> =
		localProvider?.get(param)
			?: remoteProvider?.get(param)
			?: ConfigValue(param.defaultValue, ConfigValue.Source.DEFAULT)

	public suspend fun fetch(activate: Boolean = true) {
		remoteProvider?.fetch(activate)
	}

	public companion object
}
