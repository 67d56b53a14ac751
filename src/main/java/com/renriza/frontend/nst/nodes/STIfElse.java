package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

/**
 * If/else node; either body may be absent, and getChildren skips whatever is null.
 */
public class STIfElse extends STConditional {

	public STIfElse() {
	}

	public STIfElse(SourceInfo source) {
		super(source);
	}

	private STExpression predicate;
	private STBlock ifBody;
	private STBlock elseBody;

	/**
	 * The predicate must be non-null, since it is reparented before being stored; the same holds
	 * for both body setters.
	 */
	public void setPredicate(STExpression pred) {
		pred.setParent(this);
		predicate = pred;
	}

	public FList<STNode> getChildren() {
		return filterNullChildren(predicate, ifBody, elseBody);
	}

	/**
	 * Returns the predicate defining the if condition.
	 */
	public STExpression getPredicate() {
		return predicate;
	}

	public void setIfBody(STBlock b) {
		b.setParent(this);
		ifBody = b;
	}

	/**
	 * Returns the body of the if.
	 */
	public STBlock getIfBody() {
		return ifBody;
	}

	public void setElseBody(STBlock b) {
		b.setParent(this);
		elseBody = b;
	}

	/**
	 * Returns the else portions of this if statement.
	 */
	public STBlock getElseBody() {
		return elseBody;
	}

	public String toString() {
		StringBuilder result = new StringBuilder();
		// A missing predicate prints as "null" rather than failing.
		result.append("if (").append(predicate).append(")");
		if (ifBody != null)
			result.append("{ ").append(ifBody).append(" }");
		if (elseBody != null)
			result.append(" else { ").append(elseBody).append(" }");
		return result.toString();
	}

	/**
	 * Clones the if/else node.
	 */
	@Override
	public STIfElse clone() {
		return clone(new STIfElse(this.getSourceInfo()));
	}

	/**
	 * Each part is cloned only if present, so a partially built node clones without error.
	 */
	protected STIfElse clone(STNode node) {
		STIfElse n = (STIfElse) node;
		super.clone(n);
		if (elseBody != null)
			n.setElseBody(elseBody.clone());
		if (ifBody != null)
			n.setIfBody(ifBody.clone());
		if (predicate != null)
			n.setPredicate(predicate.clone());
		return n;
	}

	/**
	 * Appends another statement to the if body.
	 */
	public void addIf(STNode b) {
		// Requires an if body to be set; otherwise this throws NullPointerException.
		ifBody.add(b);
	}

	/**
	 * Appends another statement to the else body.
	 */
	public void addElse(STNode b) {
		// Requires an else body to be set; otherwise this throws NullPointerException.
		elseBody.add(b);
	}

	/**
	 * Accepts a visitor object for visitor pattern. Calls visitor.visit().
	 */
	public <E> E accept(Visitor<E> visitor) {
		return visitor.visit(this);
	}

}
