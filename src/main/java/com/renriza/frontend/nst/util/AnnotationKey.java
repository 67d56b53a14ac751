/*
 * A named key whose equality and hash use both the key text and the copyOnClone flag.
 */
package com.renriza.frontend.nst.util;

import java.io.Serializable;

public class AnnotationKey<T> implements Serializable {

	static final long serialVersionUID = 0L;

	private final String key;
	private final boolean copyOnClone;

	public AnnotationKey(String key) {
		// Keys made this way have copyOnClone set to true.
		this(key, true);
	}

	public AnnotationKey(String key, boolean copyOnClone) {
		this.key = key;
		this.copyOnClone = copyOnClone;
	}

	public boolean copyOnClone() {
		return copyOnClone;
	}

	public String toString() {
		return key;
	}

	public int hashCode() {
		// A null key makes this throw NullPointerException. Keys that differ only in the flag hash
		// one apart.
		return key.hashCode() + (copyOnClone ? 1 : 0);
	}

	public boolean equals(Object other) {
		// The hash check is only a quick rejection. The type parameter T takes no part in
		// equality, so keys named "x" with different T are equal when their flags match.
		if (other == null || this.hashCode() != other.hashCode()) {
			return false;
		} else if (!(other instanceof AnnotationKey)) {
			return false;
		} else {
			return this.copyOnClone == ((AnnotationKey) other).copyOnClone &&
				this.key.equals(((AnnotationKey) other).key);
		}
	}
}
