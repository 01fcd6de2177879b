/*
 * Answers typed config lookups from a ConfigCat client and wraps each found value as a remote
 * ConfigValue. get passes the key and declared type to getTypedValue. A missing or mismatched
 * value yields null rather than an error, while a type outside the six supported ones throws.
 */
package dev.braletia.featured.configcat

import com.configcat.ConfigCatClient
import dev.braletia.featured.ConfigParam
import dev.braletia.featured.ConfigValue
import dev.braletia.featured.RemoteConfigValueProvider
import kotlin.reflect.KClass

/**
 * [RemoteConfigValueProvider] backed by a ConfigCat client.
 */
public class ConfigCatConfigValueProvider(
	private val client: ConfigCatClient,
) : RemoteConfigValueProvider {
	override suspend fun <T : Any> get(param: ConfigParam<T>): ConfigValue<T>? {
		// Null here covers both an absent value and one of the wrong kind, and get returns null in
		// both cases.
		val value = getTypedValue<T>(param.key, param.valueType) ?: return null
		return ConfigValue(value, ConfigValue.Source.REMOTE)
	}

	override suspend fun fetch(activate: Boolean) {
		client.forceRefresh()
	}

	@Suppress("UNCHECKED_CAST")
	private suspend fun <T : Any> getTypedValue(
		key: String,
		type: KClass<T>,
	): T? =
		when (type) {
			// Booleans and strings are only cast, so a stored value of another kind becomes null
			// rather than being converted.
			Boolean::class -> client.getAnyValue(key, null, null) as? Boolean as? T
			String::class -> client.getAnyValue(key, null, null) as? String as? T
			// Numeric types accept any Number and convert it, so a stored 3.9 read as Int becomes
			// 3 by truncation.
			Int::class -> (client.getAnyValue(key, null, null) as? Number)?.toInt() as? T
			Long::class -> (client.getAnyValue(key, null, null) as? Number)?.toLong() as? T
			Double::class -> (client.getAnyValue(key, null, null) as? Number)?.toDouble() as? T
			Float::class -> (client.getAnyValue(key, null, null) as? Number)?.toFloat() as? T
			else -> throw IllegalArgumentException(
				"Unsupported type: $type. Supported types are Boolean, String, Int, Long, Double, Float.",
			)
		}
}
