package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

/**
 * Keyed access written as base{index}; either part may be null until set.
 */
public class STMapAccess extends STLocation {

	private STExpression base;
	private STExpression index;

	public STMapAccess() {
	}

	public STMapAccess(SourceInfo source) {
		super(source);
	}

	public FList<STNode> getChildren() {
		return filterNullChildren(base, index);
	}

	/**
	 * Returns the base expression (for some expression a{i}, returns a).
	 */
	public STExpression getBase() {
		return base;
	}

	/**
	 * Returns the index expression (for some expression a{i}, returns i).
	 */
	public STExpression getIndex() {
		return index;
	}

	/**
	 * Rejects null, since it reparents before storing; the same holds for setBase.
	 */
	public void setIndex(STExpression s) {
		s.setParent(this);
		index = s;
	}

	public void setBase(STExpression s) {
		s.setParent(this);
		base = s;
	}

	/**
	 * Prints out base{index}.
	 */
	public String toString() {
		// A missing part prints as "null".
		return (base + "{" + index + "}");
	}

	/**
	 * Clones the STMapAccess node.
	 */
	@Override
	public STMapAccess clone() {
		return clone(new STMapAccess(this.getSourceInfo()));
	}

	/**
	 * Each part is cloned only if present.
	 */
	protected STMapAccess clone(STNode node) {
		STMapAccess n = (STMapAccess) node;
		super.clone(n);
		if (index != null)
			n.setIndex(index.clone());
		if (base != null)
			n.setBase(base.clone());
		return n;
	}

	/**
	 * Accepts a visitor object for visitor pattern. Calls visitor.visit()
	 */
	public <E> E accept(Visitor<E> visitor) {
		return visitor.visit(this);
	}

}
