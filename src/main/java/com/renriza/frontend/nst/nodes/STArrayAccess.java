/*
 * Represents indexing one expression by another, holding a base and an index. Both setters make
 * this node the parent of the child they receive. clone copies the index first and then the base
 * into a new node with the same source info.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

public class STArrayAccess extends STLocation {	
	private STExpression base, index;

	public STArrayAccess() {
		super();
	}

	public STArrayAccess(SourceInfo sourceInfo) {
		super(sourceInfo);
	}
	
	/**
	 * Hands base and then index to filterNullChildren, so children are listed in that order.
	 */
	@Override
	public FList<STNode> getChildren() {
		return filterNullChildren(base, index);
	}

	public STExpression getBase() {
		return base;
	}

	public STExpression getIndex() {
		return index;
	}

	public void setIndex(STExpression index) {
		index.setParent(this);
		this.index = index;
	}
	
	public void setBase(STExpression base) {
		base.setParent(this);
		this.base = base;
	}
	
	public String toString() {
		return base + "[" + index + "]";
	}

	public STArrayAccess clone() {
		return clone(new STArrayAccess(getSourceInfo()));
	}

	/**
	 * Null parts are skipped, so the setters, which would call setParent on a null argument, are
	 * never reached with one.
	 */
	protected STArrayAccess clone( STNode o ) {
		STArrayAccess n = (STArrayAccess)o;
		super.clone(n);
		
		if(index != null)
			n.setIndex(index.clone());
		
		if(base != null)
			n.setBase(base.clone());

		return n;
	}

	public <E> E accept(Visitor<E> v) { 
		return v.visit(this); 	
	}
}
