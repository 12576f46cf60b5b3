// Stands in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

public class YamlConfiguration {
	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private String header;
	private boolean copyHeader, copyDefaults;

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			config.values = new Yaml().load(in);
		} catch (IOException e) {}
		return config;
	}

	/**
	 * Returns the configuration itself, whereas Bukkit returns a separate options object.
	 */
	public YamlConfiguration options() { return this; }

	public void header(String header) { this.header = header; }

	public void copyHeader(boolean copyHeader) { this.copyHeader = copyHeader; }

	public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }

	public void addDefault(String path, Object value) { defaults.put(path, value); }

	public String getString(String path) {
		Object value = get(path);
		return Objects.toString(value != null ? value : defaults.get(path), null);
	}

	public void save(File file) throws IOException {
		if (copyDefaults) for (String path : defaults.keySet()) if (get(path) == null) {
			Map<String, Object> section = values;
			String[] keys = path.split("\\.");
			for (int i = 0; i < keys.length - 1; i++) section = (Map) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
			section.put(keys[keys.length - 1], defaults.get(path));
		}
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			if (copyHeader) out.write("# " + header.replace("\n", "\n# ") + "\n");
			new Yaml(new DumperOptions() {{ setDefaultFlowStyle(FlowStyle.BLOCK); }}).dump(values, out);
		}
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}
}
