/*
 * Declaration of one named field with a type node, which defaults to any type, and a modifier set;
 * sameWith compares two declarations by name alone.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.NSTModifierSet;
import com.renriza.frontend.nst.NSTModifiers;
import com.renriza.frontend.nst.SourceInfo;

public class STFieldDecl extends STDecl
{
	private NSTModifierSet modifiers = NSTModifierSet.Empty;
	private STType type;
	private String name;

	public STFieldDecl(SourceInfo begin) 
	{
		super(begin);
		// Starting with any type keeps type non-null, which clone relies on; setType cannot store
		// null since it calls setParent on its argument first.
		this.setType(new STType.STAnyType());
	}

	@Override
	public FList<STNode> getChildren() 
	{
		return filterNullChildren(type);
	}

	public STType getType() {
		return this.type;
	}

	public void setType(STType type) {
		type.setParent(this);
		this.type = type;
	}

	public NSTModifierSet getModifiers() {
		return modifiers;
	}

	public void setModifiers(NSTModifierSet modifiers)
	{
		this.modifiers = modifiers;
	}

	public void addModifiers(NSTModifiers... modifiers)
	{
		this.modifiers = this.modifiers.add(modifiers);
	}

	public boolean hasModifier(NSTModifiers modifier)
	{
		return this.modifiers.contains(modifier);
	}

	/**
	 * This overload adds to the current modifiers, like addModifiers; only the NSTModifierSet
	 * overload replaces the set.
	 */
	public void setModifiers(NSTModifiers... modifiers)
	{
		this.modifiers = this.modifiers.add(modifiers);
	}

	public void setName(String name)
	{
		this.name=name;
	}

	public String getName()
	{
		return this.name;
	}

	public String toString(){ return getName(); }

	public STFieldDecl clone()
	{
		return clone(new STFieldDecl(this.getSourceInfo()));
	}
	
	@Override
	public STFieldDecl clone(STNode n)
	{
		STFieldDecl c = (STFieldDecl)n;
		super.clone(c);
		
		c.setType(this.type.clone());
		c.setName(this.name);
		c.setModifiers(this.modifiers);

		return c;
	}

	@Override
	public <E> E accept(Visitor<E> visitor) 
	{
		return visitor.visit(this);
	}
	
	/**
	 * Return true if the field decl <code>otherField</code> has the same name
	 * that <code>this</code> decl.
	 */
	public boolean sameWith(STFieldDecl otherField)
	{
		// Throws a NullPointerException if this declaration has no name yet.
		return this.getName().equals(otherField.getName());
	}
}
