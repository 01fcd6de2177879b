// Stand-in for the ConfigCat Kotlin SDK's ConfigCatClient.getAnyValue (not served here); it
// hands on to the ConfigCat Java SDK.
package dev.braletia.featured.configcat

import com.configcat.ConfigCatClient
import com.configcat.User

internal fun ConfigCatClient.getAnyValue(
	key: String,
	defaultValue: Any?,
	user: User?,
): Any? = getAllValues(user)[key] ?: defaultValue
