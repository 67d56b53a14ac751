/*
 * Stand-in for the outside library com.ergy.fset, which no registry serves: only the members that
 * this project calls, backed by java.util collections.
 */
package com.ergy.fset;

import java.util.Map;

/**
 * Functional map: with returns a new map and leaves this one as it was.
 */
public interface FMap<K, V> extends Map<K, V> {

	/**
	 * A value already held under the key is replaced in the new map.
	 */
	FMap<K, V> with(K key, V value);
}
