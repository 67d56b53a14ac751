/*
 * Represents an assignment statement with a left and a right expression. Each setter makes this
 * node the parent of the expression it receives. clone copies each side that is present into a new
 * node with the same source info.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

public class STAssignmentStmt extends STStatement {
	
	private STExpression rhs, lhs;

	public STAssignmentStmt( SourceInfo sourceInfo ) {
		super(sourceInfo);
	}

	public STAssignmentStmt() {
		super();
	}
	
	/**
	 * Children are listed right side first, then left side, which is the reverse of their printed
	 * order.
	 */
	@Override
	public FList<STNode> getChildren() {
		return filterNullChildren(rhs, lhs);
	}

	public void setRight(STExpression right) {
		right.setParent(this);
		rhs = right;
	}

	/**
	 * A side that is unset prints as "null".
	 */
	public String toString() {
		return lhs + " = " + rhs;
	}

	public STExpression getRight() {
		return rhs;
	}

	public void setLeft(STExpression left) {
		left.setParent(this);
		lhs = left;
	}

	public STExpression getLeft() {
		return lhs;
	}
	

	public STAssignmentStmt clone() {
		return clone(new STAssignmentStmt(getSourceInfo()));	
	}

	protected STAssignmentStmt clone(STNode o) {
		STAssignmentStmt n = (STAssignmentStmt)o;
		super.clone(n);
		if(rhs != null)
			n.setRight(rhs.clone());
		if(lhs != null)
			n.setLeft(lhs.clone());
		return n;
	}

	public <E> E accept(Visitor<E> v) { 
		return v.visit(this); 	
	}

}
