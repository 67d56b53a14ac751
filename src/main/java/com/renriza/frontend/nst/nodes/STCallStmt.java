/*
 * Wraps one STFunCall as a statement. setCall makes this node the call's parent, and clone
 * deep-copies the call when one is set.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

/**
 * Statement consisting of a function call.
 */
public class STCallStmt extends STStatement {

	private STFunCall call;

	/**
	 * setCall runs in the constructor, so the call's parent is already set to this node when
	 * construction finishes.
	 */
	public STCallStmt( STFunCall call ) {
		setCall(call);
	}

	public STCallStmt() {
		super();
	}

	public STCallStmt(SourceInfo sourceInfo) {
		super(sourceInfo);
	}

	@Override
	public FList<STNode> getChildren() {
		return filterNullChildren(call);
	}
	
	public STFunCall getCall() {
		return call;
	}

	public void setCall( STFunCall call ) {
		call.setParent(this);
		this.call = call;
	}

	public STCallStmt clone() {
		return clone(new STCallStmt(getSourceInfo()));
	}
	
	/**
	 * Unlike the other clone helpers here this one is public; a null call is left unset in the
	 * copy.
	 */
	public STCallStmt clone(STNode o) {
		STCallStmt n = (STCallStmt)o;
		super.clone(n);
		
		if(call != null)
			n.setCall(call.clone());
		
		return n;
	}

	public <E> E accept( Visitor<E> v ) { 
		return v.visit(this); 	
	}
}
