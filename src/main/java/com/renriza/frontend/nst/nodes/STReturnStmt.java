package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

/**
 * A null expression means a plain return with no value.
 */
public class STReturnStmt extends STStatement {

	public STReturnStmt(SourceInfo source) {
		super(source);
	}

	public STReturnStmt() {

	}

	private STExpression expression;

	public FList<STNode> getChildren() {
		return filterNullChildren(expression);
	}

	/**
	 * Sets the expression returned by this STReturnStmt.
	 */
	public void setExpression(STExpression expr) {
		expr.setParent(this);
		this.expression = expr;
	}

	/**
	 * A null value indicates a void return.
	 *
	 * @return the return expression of the statement.
	 */
	public STExpression getExpression() {
		return this.expression;
	}

	/**
	 * Clones the STReturnStmt node.
	 */
	@Override
	public STReturnStmt clone() {
		return clone(new STReturnStmt(this.getSourceInfo()));
	}

	/**
	 * A void return stays void in the clone.
	 */
	protected STReturnStmt clone(STNode node) {
		STReturnStmt n = (STReturnStmt) node;
		super.clone(n);
		if (expression != null) {
			n.setExpression(expression.clone());
		}
		return n;
	}

	/**
	 * Accepts a visitor object for visitor pattern. Calls visitor.visit()
	 */
	public <E> E accept(Visitor<E> visitor) {
		return visitor.visit(this);
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("return");
		if (expression != null) {
			result.append(" ").append(expression.toString());
		}
		return result.toString();
	}

}
