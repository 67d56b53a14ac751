/*
 * Represents an operator from NSTOperators applied to one or two operand expressions; a unary use
 * leaves the right operand null. Operands are parented to this node when set and deep-copied on
 * clone.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.NSTOperators;
import com.renriza.frontend.nst.SourceInfo;

public class STOpExp extends STExpression {

	private NSTOperators operator;
	private STExpression left;
	private STExpression right;

	public STOpExp() {

	}

	public STOpExp(SourceInfo source) {
		super(source);
	}

	/**
	 * Unary form: the right operand stays null and getChildren skips it.
	 */
	public STOpExp(SourceInfo source, NSTOperators op, STExpression left) {
		super(source);
		this.operator = op;
		this.setLeft(left);
	}

	public STOpExp(SourceInfo source, NSTOperators op, STExpression left,
			STExpression right) {
		super(source);
		this.operator = op;
		this.setLeft(left);
		this.setRight(right);
	}

	public FList<STNode> getChildren() {
		return filterNullChildren(left, right);
	}

	public String toString() {
		// A null operand prints as "null", so a unary form shows as the left operand, the
		// operator's pretty string, then null.
		return left + " " + operator.prettyString() + " " + right;
	}

	public void setOperator(NSTOperators op) {
		operator = op;
	}

	public NSTOperators getOperator() {
		return operator;
	}

	public void setLeft(STExpression s) {
		// Null is accepted here, unlike most other child setters, so an operand can be cleared.
		if (s != null) {
			s.setParent(this);
		}
		left = s;
	}

	public STExpression getLeft() {
		return left;
	}

	public void setRight(STExpression s) {
		if (s != null) {
			s.setParent(this);
		}
		right = s;
	}

	public STExpression getRight() {
		return right;
	}

	@Override
	public STOpExp clone() {
		return clone(new STOpExp(this.getSourceInfo()));
	}

	protected STOpExp clone(STNode head) {
		STOpExp node = (STOpExp) head;
		super.clone(node);
		node.setOperator(getOperator());
		if (getLeft() != null) {
			node.setLeft(getLeft().clone());
		}
		if (getRight() != null) {
			node.setRight(getRight().clone());
		}
		return node;
	}

	public <E> E accept(Visitor<E> visitor) {
		return visitor.visit(this);
	}

}
