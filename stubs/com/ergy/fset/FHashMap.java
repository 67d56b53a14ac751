/*
 * Stand-in for the outside library com.ergy.fset, which no registry serves: only the members that
 * this project calls, backed by java.util collections.
 */
package com.ergy.fset;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Functional map backed by a hash map that no one changes after the map is handed out; the
 * java.util mutators throw UnsupportedOperationException.
 */
public class FHashMap<K, V> extends AbstractMap<K, V> implements FMap<K, V> {
	private final Map<K, V> entries;

	public FHashMap() {
		this(new HashMap<K, V>());
	}

	FHashMap(Map<K, V> entries) {
		this.entries = entries;
	}

	/**
	 * An empty map of the same kind as this one.
	 */
	FHashMap<K, V> empty() {
		return new FHashMap<K, V>();
	}

	@Override
	public FMap<K, V> with(K key, V value) {
		// Copies every entry, so each with takes linear time here, unlike FSet, whose new map
		// shares structure with the old one.
		FHashMap<K, V> m = empty();
		m.entries.putAll(entries);
		m.entries.put(key, value);
		return m;
	}

	@Override
	public V get(Object key) {
		return entries.get(key);
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet() {
		return Collections.unmodifiableMap(entries).entrySet();
	}
}
