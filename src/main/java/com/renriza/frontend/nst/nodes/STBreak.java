/*
 * Represents a break statement; it has no children, and clone only copies the fields handled by
 * STStatement.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

public class STBreak extends STStatement {
	public STBreak( SourceInfo sourceInfo ) {
		super(sourceInfo);
	}

	/**
	 * The returned list is empty, so tree walks never descend below a break.
	 */
	@Override
	public FList<STNode> getChildren() {
		return FTreeList.emptyList();
	}
	
	public STBreak clone() {
		return clone(new STBreak(getSourceInfo()));
	}

	protected STBreak clone(STNode o) {
		STBreak n = (STBreak)o;
		super.clone(n);
		return n;
	}


	public <E> E accept(Visitor<E> v) { 
		return v.visit(this); 	
	}

}
