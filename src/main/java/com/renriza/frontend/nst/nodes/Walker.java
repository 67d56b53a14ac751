package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;

/**
 * Depth-first traversal that returns no value; subclasses override specific overloads and can call
 * super to keep descending.
 */
public class Walker extends Visitor<Void> {

	/**
	 * Visits each element of an FList in order, dispatching through each node's accept.
	 */
	protected <E extends STNode> void visitList(FList<E> list) {
		// Slick bit of Java at work: the enhanced for loop makes a
		// compiler-generated iterator behind the scenes.
		for (STNode node : list) {
			node.accept(this);
		}
	}

	@Override
	public Void visit(STNode node) {
		for (STNode child : node.getChildren()) {
			child.accept(this);
		}
		return null;
	}
}
