/*
 * Holds a set of NSTModifiers values backed by an EnumSet. The add and remove methods copy that
 * EnumSet and return a new NSTModifierSet, so the receiver's contents stay the same. Equality and
 * hashing delegate to the EnumSet. compareTo orders sets first by size and then by enum ordinals,
 * taken in declaration order. toString prints the names in lower case, sorted alphabetically and
 * joined by commas.
 */
package com.renriza.frontend.nst;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public class NSTModifierSet implements Iterable<NSTModifiers>, Serializable, Comparable<NSTModifierSet> {
	static final long serialVersionUID = 0L;
	

	/**
	 * A shared instance with no modifiers, built through the private no-argument constructor.
	 */
	public static final NSTModifierSet Empty = new NSTModifierSet();

	private final EnumSet<NSTModifiers> modifiers;

	private NSTModifierSet() {
		modifiers = EnumSet.noneOf(NSTModifiers.class);
	}
	
	public NSTModifierSet(final NSTModifiers mod) {
		modifiers = EnumSet.of(mod);
	}

	public NSTModifierSet(final NSTModifiers first, final NSTModifiers... rest) {
		modifiers = EnumSet.of(first, rest);
	}
	
	/**
	 * Stores the given EnumSet without copying it, so callers pass a set that no other code keeps.
	 */
	private NSTModifierSet(EnumSet<NSTModifiers> m) {
		modifiers = m;
	}
	
	public int size() {
		return modifiers.size();
	}
	
	public boolean isEmpty() {
		return size() == 0;
	}
	
	@Override
	public Iterator<NSTModifiers> iterator() {
		return modifiers.iterator();
	}

	public NSTModifierSet add(NSTModifiers... mods) {
		// The EnumSet overload of copyOf carries the element type, so copying works even when this
		// set is Empty.
		EnumSet<NSTModifiers> s = EnumSet.copyOf(modifiers);
		s.addAll(Arrays.asList(mods));
		return new NSTModifierSet(s);
	}

	public NSTModifierSet add(NSTModifierSet mods) {
		EnumSet<NSTModifiers> s = EnumSet.copyOf(modifiers);
		s.addAll(mods.modifiers);
		return new NSTModifierSet(s);
	}

	public NSTModifierSet remove(NSTModifiers... mods) {
		EnumSet<NSTModifiers> s = EnumSet.copyOf(modifiers);
		s.removeAll(Arrays.asList(mods));
		return new NSTModifierSet(s);
	}

	/**
	 * Returns true only if every argument is present; with no arguments containsAll of an empty
	 * list gives true.
	 */
	public boolean contains(NSTModifiers... m) {
		return modifiers.containsAll(Arrays.asList(m));
	}

	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(!(o instanceof NSTModifierSet))
			return false;
		final NSTModifierSet oo = (NSTModifierSet) o;
		return modifiers.equals(oo.modifiers);
	}
	
	@Override
	public int hashCode() {
		return modifiers.hashCode();
	}
	
	/**
	 * Compares by size first, then by ordinals in enum order. For example, {Final, Static} against
	 * {Public, Static}: both sizes are 2, and the first pair gives 6 - 16 = -10, so the first set
	 * sorts earlier.
	 */
	@Override
	public int compareTo(NSTModifierSet o) {
		if(this == o)
			return 0;
		
		int c;
		if((c = modifiers.size() - o.modifiers.size()) != 0)
			return c;
		
		Iterator<NSTModifiers> it = modifiers.iterator();
		Iterator<NSTModifiers> oit = o.modifiers.iterator();
		
		while(it.hasNext() && oit.hasNext()) {
			if((c = it.next().ordinal() - oit.next().ordinal()) != 0)
				return c;
		}
		
		if(it.hasNext())
			return 1;
		if(oit.hasNext())
			return -1;
		return 0;
	}
	
	@Override
	public String toString() {
		// Names are lower-cased and then sorted as strings, so {Static, Abstract} prints as
		// "abstract,static", and Empty prints as an empty string.
		final List<String> l = new ArrayList<String>();
		for(final NSTModifiers m : modifiers)
			l.add(m.toString().toLowerCase());
		Collections.sort(l);
		
		final StringBuilder sb = new StringBuilder();
		boolean f = true;
		for(final String s : l) {
			if(!f)
				sb.append(",");
			sb.append(s);
			f = false;
		}
		return sb.toString();
	}
}
