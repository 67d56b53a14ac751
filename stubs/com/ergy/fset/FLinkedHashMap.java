/*
 * Stand-in for the outside library com.ergy.fset, which no registry serves: only the members that
 * this project calls, backed by java.util collections.
 */
package com.ergy.fset;

import java.util.LinkedHashMap;

/**
 * Functional map that keeps its keys in the order they were first added.
 */
public class FLinkedHashMap<K, V> extends FHashMap<K, V> {

	public FLinkedHashMap() {
		super(new LinkedHashMap<K, V>());
	}

	@Override
	FHashMap<K, V> empty() {
		return new FLinkedHashMap<K, V>();
	}
}
