/*
 * Checks three things. First, how ConfigValues picks local, then remote, then default, using a
 * ConfigCat client fed by a local HTTP server. Second, that values set through one
 * defaultLocalProvider() are read by another. Third, that fakes report set values as LOCAL.
 */
package dev.braletia.featured

import com.configcat.ConfigCatClient
import com.configcat.PollingModes
import com.sun.net.httpserver.HttpServer
import dev.braletia.featured.configcat.ConfigCatConfigValueProvider
import dev.braletia.featured.platform.defaultLocalProvider
import dev.braletia.featured.testing.fake
import dev.braletia.featured.testing.fakeConfigValues
import kotlinx.coroutines.runBlocking
import java.net.InetSocketAddress
import kotlin.reflect.KClass
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class ConfigValuesTest {
	private val pro = ConfigParam("pro", false, Boolean::class)

	@Test
	fun readsFetchedConfigCatValues() = runBlocking {
		// The handler rebuilds its body from this var on each request, so reassigning it below
		// changes what the next fetch receives.
		var flags = """"pro":{"t":0,"v":{"b":true}},"limit":{"t":3,"v":{"d":3.9}}"""
		// Port 0 takes a free port, which is read back for the client's base URL.
		val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
		server.createContext("/") {
			val body = """{"p":{"r":0,"s":""},"f":{$flags}}""".toByteArray()
			it.sendResponseHeaders(200, body.size.toLong())
			it.responseBody.use { out -> out.write(body) }
		}
		server.start()
		val client = ConfigCatClient.get("configcat-proxy/test") {
			it.baseUrl("http://localhost:${server.address.port}")
			// With manual polling, remote values change only when fetch() is called.
			it.pollingMode(PollingModes.manualPoll())
		}
		val local = InMemoryConfigValueProvider()
		val values = ConfigValues(local, ConfigCatConfigValueProvider(client))
		// Before any fetch, the remote side gives nothing, so the default comes back.
		assertEquals(ConfigValue(false, ConfigValue.Source.DEFAULT), values.getValue(pro))
		values.fetch()
		assertEquals(ConfigValue(true, ConfigValue.Source.REMOTE), values.getValue(pro))
		// The "limit" flag holds 3.9, and reading it through an Int param is expected to give 3.
		assertEquals(3, values.getValue(ConfigParam("limit", 0, Int::class)).value)
		// "pro" holds a boolean, so asking for it as a String is expected to fall back to the
		// default "-".
		assertEquals("-", values.getValue(ConfigParam("pro", "-", String::class)).value)
		assertEquals(1L, values.getValue(ConfigParam("missing", 1L, Long::class)).value)
		assertFailsWith<IllegalArgumentException> { values.getValue(ConfigParam("pro", 'c', Char::class)) }
		flags = """"pro":{"t":0,"v":{"b":false}}"""
		values.fetch()
		assertEquals(false, values.getValue(pro).value)
		// A local value wins over the remote false.
		local.set(pro, true)
		assertEquals(ConfigValue(true, ConfigValue.Source.LOCAL), values.getValue(pro))
	}

	@Test
	fun localValuesAreReadByANewInstance() = runBlocking {
		listOf<Any>(true, "text", 42, 1L shl 40, 2.5, 1.5f).forEach { value ->
			@Suppress("UNCHECKED_CAST")
			val param = ConfigParam("test.${value::class.simpleName}", value, value::class as KClass<Any>)
			defaultLocalProvider().set(param, value)
			// A fresh provider for each call means the value must come from stored preferences.
			assertEquals(ConfigValue(value, ConfigValue.Source.LOCAL), defaultLocalProvider().get(param))
		}
		assertFailsWith<IllegalArgumentException> { defaultLocalProvider().get(ConfigParam("test.String", 'c', Char::class)) }
		// "test.String" holds text that does not parse as Int, so the result is null.
		assertNull(defaultLocalProvider().get(ConfigParam("test.String", 0, Int::class)))
		assertNull(defaultLocalProvider().get(ConfigParam("test.never.set", 0, Int::class)))
	}

	@Test
	fun fakesReadSetParamsAsLocal() = runBlocking {
		val text = ConfigParam("text", "default", String::class)
		val values = fakeConfigValues {
			set(text, "first")
			set(text, "later")
		}
		assertEquals(ConfigValue("later", ConfigValue.Source.LOCAL), values.getValue(text))
		assertEquals(ConfigValue(false, ConfigValue.Source.DEFAULT), values.getValue(pro))
		assertEquals(ConfigValue(true, ConfigValue.Source.LOCAL), ConfigValues.fake { set(pro, true) }.getValue(pro))
	}
}
