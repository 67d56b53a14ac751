/*
 * Represents a jump to a labelled statement. The target is kept as a plain label string rather
 * than a node reference, so the goto is a leaf with no children.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

public class STGoto extends STStatement {

	private String target = null;

	public STGoto() {
	}

	public STGoto(SourceInfo source) {
		super(source);
	}

	public STGoto(SourceInfo source, String target) {
		super(source);
		this.target = target;
	}

	public FList<STNode> getChildren() {
		return FTreeList.emptyList();
	}

	@Override
	public STGoto clone() {
		// The STStatement step in clone(STNode) also carries over this goto's own label and any
		// annotations marked to copy.
		return clone(new STGoto(this.getSourceInfo(), target));
	}

	protected STGoto clone(STNode n) {
		STGoto g = (STGoto) n;
		super.clone(g);
		g.setTargetLabel(getTargetLabel());
		return g;
	}

	public <E> E accept(Visitor<E> visitor) {
		return visitor.visit(this);
	}

	public String getTargetLabel() {
		return target;
	}

	public void setTargetLabel(String s) {
		target = s;
	}

}
