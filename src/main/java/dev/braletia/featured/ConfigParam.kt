package dev.braletia.featured

import kotlin.reflect.KClass

/**
 * A typed config parameter, with the [defaultValue] used when no provider has a value.
 */
public class ConfigParam<T : Any>(
	public val key: String,
	public val defaultValue: T,
	public val valueType: KClass<T>,
)
