// Stand-in for the Bukkit API.
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationSerialization {
	private static final Map<String, Class<?>> classes = new HashMap<String, Class<?>>();

	public static void registerClass(Class<? extends ConfigurationSerializable> type) {
		classes.put(type.getName(), type);
	}

	// A map whose "==" names a registered class becomes an object of it, through its static deserialize(Map).
	public static Object deserializeObject(Object value) {
		Class<?> type = value instanceof Map ? classes.get(((Map<?, ?>) value).get("==")) : null;
		try {
			// Bukkit also tries valueOf and a Map constructor.
			return type == null ? value : type.getMethod("deserialize", Map.class).invoke(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
