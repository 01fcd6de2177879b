package dev.braletia.featured

/**
 * A resolved [value] and the [source] it came from.
 */
public data class ConfigValue<T : Any>(
	public val value: T,
	public val source: Source,
) {
	/**
	 * Where a [ConfigValue] came from.
	 */
	public enum class Source { DEFAULT, LOCAL, REMOTE }
}
