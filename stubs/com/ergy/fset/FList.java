/*
 * Stand-in for the outside library com.ergy.fset, which no registry serves: only the members that
 * this project calls, backed by java.util collections.
 */
package com.ergy.fset;

import java.util.List;

/**
 * Functional list: every with..., less and concat call returns a new list and leaves this one as
 * it was.
 */
public interface FList<E> extends List<E> {

	FList<E> withLast(E element);

	FList<E> withFirst(E element);

	FList<E> withInserted(int index, E element);

	/**
	 * The element at index is replaced by the given one.
	 */
	FList<E> with(int index, E element);

	/**
	 * The element at index is left out.
	 */
	FList<E> less(int index);

	FList<E> concat(List<? extends E> other);

	@Override
	FList<E> subList(int from, int to);

	FList<E> suffixFrom(int from);
}
