// Stand-in for the Bukkit API: config.yml as nested maps on dotted paths, read and written by snakeyaml.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Path file;
	final Yaml yaml;
	Map<String, Object> root = new LinkedHashMap<>();

	public FileConfiguration(Path file) {
		this.file = file;
		LoaderOptions options = new LoaderOptions();
		// Item stacks are the only objects that config.yml may name.
		options.setTagInspector(tag -> tag.getClassName().equals(ItemStack.class.getName()));
		yaml = new Yaml(options);
		try {
			if (Files.exists(file) && yaml.load(Files.readString(file)) instanceof Map<?, ?> map) {
				root = (Map<String, Object>) map;
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save() {
		try {
			Files.writeString(file, yaml.dump(root));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// The map that holds the path's last key; with create, the maps on the way are made.
	Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1 && map != null; i++) {
			if (create && !(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = map.get(keys[i]) instanceof Map<?, ?> next ? (Map<String, Object>) next : null;
		}
		return map;
	}

	static String key(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	Object get(String path) {
		Map<String, Object> map = parent(path, false);
		return map == null ? null : map.get(key(path));
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public void set(String path, Object value) {
		Map<String, Object> map = parent(path, value != null);
		if (value != null) {
			map.put(key(path), value);
		} else if (map != null) {
			map.remove(key(path));
		}
	}

	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	public ItemStack getItemStack(String path) {
		return get(path) instanceof ItemStack item ? item : null;
	}
}
