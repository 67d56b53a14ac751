/*
 * Represents a catch clause with a body block and an optional exception variable declaration. Both
 * constructors create an empty body parented to this node, so the body starts non-null. clone
 * copies the body without a check and copies the exception only when one is present.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

public class STCatch extends STNode {	
	private STBlock code;
	private STVarDecl exception;

	/**
	 * The body is created here so that getBody and clone can use it without a null check.
	 */
	public STCatch() {
		super();
		code = new STBlock();
		code.setParent(this);
	}
	
	public STCatch(SourceInfo sourceInfo) {
		super(sourceInfo);
		code = new STBlock(sourceInfo);
		code.setParent(this);
	}
	
	public String toString() {
		return "catch " + code.toString();
	}
	
	public STVarDecl getException() {
		return exception;
	}

	/**
	 * A null argument is accepted and clears the exception; only a non-null declaration is
	 * reparented.
	 */
	public void setException(STVarDecl exception) {
		if(exception != null)
			exception.setParent(this);
		this.exception = exception;
	}

	public STBlock getBody() {
		return code;
	}

	public void setBody(STBlock code) {
		code.setParent(this);
		this.code = code;
	}

	@Override
	public FList<STNode> getChildren() {
		// Children are listed as the body first, then the exception declaration.
		return filterNullChildren(code, exception);
	}
	
	public STCatch clone() {
		return clone(new STCatch(getSourceInfo()));
	}
	
	/**
	 * The new node's constructor already made a fresh body, but setBody replaces it with a clone
	 * of this node's body.
	 */
	protected STCatch clone (STNode o) {
		STCatch n = (STCatch)o;
		super.clone(n);
		
		n.setBody(code.clone());
		if(exception != null)
			n.setException(exception.clone());
		return n;
	}
	
	
	public <E> E accept(Visitor<E> v) { 
		return v.visit(this); 	
	}
}
