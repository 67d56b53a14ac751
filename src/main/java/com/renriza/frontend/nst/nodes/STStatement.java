package com.renriza.frontend.nst.nodes;

import com.renriza.frontend.nst.SourceInfo;

/**
 * Statements can carry a label, the name a goto refers to.
 */
public abstract class STStatement extends STNode {

	private String label;

	public STStatement() {
	}

	public STStatement(SourceInfo source) {
		super(source);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Every statement's clone keeps its label, so a goto in a cloned body still has its target.
	 */
	@Override
	protected STStatement clone(STNode head) {
		STStatement s = (STStatement) super.clone(head);
		s.setLabel(label);
		return s;
	}

	/**
	 * Removes the statement from the block it belongs to, if any.
	 */
	public void removeFromBlock() {
		if (getParent() != null) {
			STNode block = getParent();
			if (block instanceof STBlock) {
				((STBlock) block).remove(this);
			}
		}
	}

}
