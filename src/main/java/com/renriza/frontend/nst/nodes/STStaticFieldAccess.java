/*
 * Represents a static field access that names the field by string and the owning type by an STType
 * node, which is its only child. The type starts as STAnyType, so toString and clone work before
 * setType is called.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

public class STStaticFieldAccess extends STLocation{

	private String field;
	private STType type = new STType.STAnyType();

	public STStaticFieldAccess(SourceInfo source, STFieldDecl decl, STType type) {
		// Only the declaration's name is kept; the STFieldDecl itself is not stored.
		this(source, decl.getName(), type);
	}

	public STStaticFieldAccess(SourceInfo source, String name, STType type) {
		super(source);
		setField(name);
		setType(type);
	}

	public STStaticFieldAccess(SourceInfo source) {
		super(source);
	}

	public STStaticFieldAccess() {

	}

	public FList<STNode> getChildren(){
		return filterNullChildren(type);
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setType(STType type) {
		type.setParent(this);
		this.type = type;
	}

	public STType getType() {
		return type;
	}

	public String getField() {
		return field;
	}

	/**
	 * Returns the name of the accessed field.
	 */
	public String getName(){
		// Returns the same value as getField, and setName routes through setField, so the two
		// pairs of accessors stay in step.
		return field;
	}

	public void setName(String name) {
		setField(name);
	}

	/**
	 * Returns type.field
	 */
	public String toString() {
		return type + "." + field;
	}

	/**
	 * Clones the STStaticFieldAccess node.
	 */
	@Override
	public STStaticFieldAccess clone() {
		return clone( new STStaticFieldAccess(this.getSourceInfo()));
	}

	public STStaticFieldAccess clone(STNode node) {
		STStaticFieldAccess n = (STStaticFieldAccess) node;
		super.clone(n);
		n.setField(field);
		// The type is deep-cloned, so the copy's type node gets the copy as its parent.
		n.setType( type.clone());
		return n;
	}

	/**
	 * Accepts a visitor object for visitor pattern. Calls visitor.visit()
	 */
	public <E> E accept(Visitor<E> visitor) {
		return visitor.visit(this);
	}

}
