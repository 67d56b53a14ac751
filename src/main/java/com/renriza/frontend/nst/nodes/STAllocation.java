/*
 * Represents an allocation expression: a type node plus a list of index expressions. Setters and
 * addIndex set this node as the parent of the child they receive. clone deep-copies both parts
 * into a new node that has the same source info.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

public class STAllocation extends STExpression {	
	private STType type;
	private FList<STExpression> indexes = new FTreeList<>();
	
	public void setIndexes(FList<STExpression> indexes) {
		this.indexes = indexes;
	}

	public STAllocation() {
		super();
	}

	public STAllocation(SourceInfo sourceInfo) {
		super(sourceInfo);
	}

	/**
	 * Starts from an empty list, appends the type and then all indexes, so the type always comes
	 * first; a null type is appended as is.
	 */
	@Override
	public FList<STNode> getChildren() {
		return FTreeList.<STNode>emptyList().withLast(type).concat(indexes);
	}

	public STType getType() {
		return type;
	}

	/**
	 * The parent is set before the field is stored, so a null argument throws at setParent and
	 * leaves the field unchanged.
	 */
	public void setType(STType type) {		
		type.setParent(this);
		this.type = type;
	}
	
	public FList<STExpression> getIndexes() {
		return indexes;
	}

	public String toString() {
		return "new " + getType().toString();
	}

	public STAllocation clone() {
		return clone(new STAllocation(getSourceInfo()));
	}
	
	protected STAllocation clone( STNode o ) {
		STAllocation n = (STAllocation)o;
		super.clone(n);
		
		if(getType() != null)
			n.setType(getType().clone());
		
		// addIndex reparents each copied index to the new node and appends it after any indexes
		// that node already holds.
		for(STExpression e : getIndexes())
			n.addIndex(e.clone());
		
		return n;
	}

	public void addIndex(STExpression index) {
		index.setParent(this);
		indexes = indexes.withLast(index);
	}

	public <E> E accept(Visitor<E> v) { 
		return v.visit(this); 
	}
}
