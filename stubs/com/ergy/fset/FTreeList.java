/*
 * Stand-in for the outside library com.ergy.fset, which no registry serves: only the members that
 * this project calls, backed by java.util collections.
 */
package com.ergy.fset;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * Functional list backed by an array list that no one changes after the list is made; the
 * java.util mutators throw UnsupportedOperationException.
 */
public class FTreeList<E> extends AbstractList<E> implements FList<E>, RandomAccess {
	private List<E> elements;

	public FTreeList() {
		elements = Collections.emptyList();
	}

	public FTreeList(Collection<? extends E> elements) {
		this.elements = new ArrayList<E>(elements);
	}

	public static <E> FTreeList<E> emptyList() {
		return new FTreeList<E>();
	}

	/**
	 * Takes the given list as it is, without a copy; the caller keeps no other reference to it.
	 */
	private static <E> FTreeList<E> of(List<E> elements) {
		FTreeList<E> l = new FTreeList<E>();
		l.elements = elements;
		return l;
	}

	/**
	 * Every update copies the whole array, taking linear time, unlike the FSet tree list, whose
	 * updates share structure and take logarithmic time.
	 */
	private ArrayList<E> copy() {
		return new ArrayList<E>(elements);
	}

	@Override
	public E get(int index) {
		return elements.get(index);
	}

	@Override
	public int size() {
		return elements.size();
	}

	@Override
	public FList<E> withLast(E element) {
		return withInserted(size(), element);
	}

	@Override
	public FList<E> withFirst(E element) {
		return withInserted(0, element);
	}

	@Override
	public FList<E> withInserted(int index, E element) {
		List<E> l = copy();
		l.add(index, element);
		return of(l);
	}

	@Override
	public FList<E> with(int index, E element) {
		List<E> l = copy();
		l.set(index, element);
		return of(l);
	}

	@Override
	public FList<E> less(int index) {
		List<E> l = copy();
		l.remove(index);
		return of(l);
	}

	@Override
	public FList<E> concat(List<? extends E> other) {
		List<E> l = copy();
		l.addAll(other);
		return of(l);
	}

	@Override
	public FList<E> subList(int from, int to) {
		return new FTreeList<E>(elements.subList(from, to));
	}

	@Override
	public FList<E> suffixFrom(int from) {
		return subList(from, size());
	}
}
