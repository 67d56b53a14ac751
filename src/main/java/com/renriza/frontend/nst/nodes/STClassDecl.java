/*
 * Holds one class declaration of the tree: unique and simple names, namespace, modifiers, methods,
 * fields keyed by name, and extended types. Each add method that keeps a child node makes this
 * class its parent and stores the grown list or map back into the field. addFunDecl replaces a
 * method with a similar prototype and addField skips a repeated name. clone rebuilds the copy
 * through those same add methods, so every cloned child gets the copy as parent.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FLinkedHashMap;
import com.ergy.fset.FList;
import com.ergy.fset.FMap;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.NSTModifierSet;
import com.renriza.frontend.nst.NSTModifiers;
import com.renriza.frontend.nst.SourceInfo;

import java.util.List;

public class STClassDecl extends STNode 
{
	private String uniqueName = null;
	private String simpleName = null;
	private String namespace = null;
	private NSTModifierSet modifiers = NSTModifierSet.Empty;
	private FList<STFunDecl> funDecls = new FTreeList<STFunDecl>();
	/**
	 * Keyed by field name, so at most one field per name; getFieldDecls and getChildren copy its
	 * values into a new list.
	 */
	private FMap<String, STFieldDecl> fieldDecls = new FLinkedHashMap<String, STFieldDecl>();
	private FList<STType> extendsList = new FTreeList<STType>();

	/**
	 * Its children are its function and field declarations and its extended types.
	 */
	@Override
	public FList<STNode> getChildren() {
		// Children come in a fixed order: all functions, then fields in the map's iteration order,
		// then extended types.
		return
			FTreeList.<STNode>emptyList()
			.concat(this.funDecls)
			.concat(new FTreeList<STFieldDecl>(this.fieldDecls.values()))
			.concat(this.extendsList)
			;
	}

	public void setExtendsList(FList<STType> extendsList) {
		this.extendsList = extendsList;
	}

	public FList<STType> getExtendsList() {
		return this.extendsList;
	}

	public STClassDecl(SourceInfo begin) {
		super(begin);
	}
	
	@Override
	public String toString() 
	{ 
		return uniqueName;
	}
	
	public FList<STFunDecl> getFunDecls(){
		return funDecls;
	}
	
	public void setFunDecls(FList<STFunDecl> newFunDecls){
		funDecls = newFunDecls;
	}
	
	/**
	 * Returns the first function whose simple name equals name, or null if none; name must not be
	 * null since equals is called on it.
	 */
	public STFunDecl getFunction(String name)
	{
		for (STFunDecl decl : funDecls)
			if (name.equals(decl.getSimpleName()))
				return decl;
		return null;
	}

	/**
	 * Appends without the similar-prototype check that addFunDecl does, so two functions with
	 * matching prototypes can both be kept.
	 */
	public void addFunction(STFunDecl function)
	{ 
		function.setParent(this);
		funDecls = funDecls.withLast(function);
	}
	
	public STFieldDecl getField(String name)
	{ 
		return fieldDecls.get(name);
	}
	
	public FList<STFieldDecl> getFieldDecls()
	{
		return new FTreeList<STFieldDecl>(this.fieldDecls.values());
	}
	
	/**
	 * Starts from an empty map and goes through addField, so for a repeated name the first field
	 * in newfields wins and later ones are dropped.
	 */
	public void setFieldDecls(FList<STFieldDecl> newfields)
	{ 
		this.fieldDecls = new FLinkedHashMap<String, STFieldDecl>();
		for (STFieldDecl f : newfields)
			addField(f);
	}
	
	public NSTModifierSet getModifiers() 
	{
		return this.modifiers;
	}

	public void addModifiers(NSTModifiers... newModifiers) 
	{
		modifiers = modifiers.add(newModifiers);
	}

	public void setModifiers(NSTModifierSet modifiers) 
	{
		this.modifiers = modifiers;
	}

	public String getNamespace() 
	{
		return namespace;
	}

	public void setNamespace(String namespace) 
	{
		this.namespace = namespace;
	}
	
	public void setSimpleName(String name)
	{ 
		this.simpleName = name;
	}
	
	public String getSimpleName()
	{ 
		return this.simpleName;
	}

	public String getName() 
	{
		return this.uniqueName;
	}
	
	/**
	 * Also fills the simple name when none is set yet, e.g. setName("A") on a fresh node makes
	 * both names "A"; a later setSimpleName still overrides it.
	 */
	public void setName(String name) 
	{
		this.uniqueName = name;
		if(this.simpleName == null)
			this.simpleName = name;
	}

	public FList<STFunDecl> getDecls() 
	{
		return this.funDecls  ;
	}

	@Override
	public STClassDecl clone()
	{
		return clone(new STClassDecl(this.getSourceInfo()));
	}
	
	@Override
	protected STClassDecl clone(STNode n)
	{
		STClassDecl c = (STClassDecl)n;
		super.clone(c);
		
		// Functions go through addFunDecl, so in the copy a later function replaces an earlier one
		// with a similar prototype.
		for(STFunDecl f : this.funDecls)
			c.addFunDecl(f.clone());
		
		for(STFieldDecl f : this.fieldDecls.values())
			c.addField(f.clone());
		
		for(STType t : this.extendsList)
			c.addExtends(t.clone());
		
		c.setModifiers(modifiers);
		// setName runs before setSimpleName so the copy ends with this node's simple name, not the
		// one setName would fill in.
		c.setName(uniqueName);
		c.setSimpleName(simpleName);
		c.setNamespace(namespace);
		
		return c;
	}
	
	/**
	 * Add a method (function) declaration into the class. If a method with a
	 * similar prototype is already present in the class, then this previous 
	 * declaration is properly replaced by the new one.
	 * @param decl the declaration to add.
	 */
	public void addFunDecl(STFunDecl decl)
	{		
		// find the index of the method (if existing) similar to the one we want
		// to add.
		int index = -1;
		int i = 0;
		for(STFunDecl fdecl : this.funDecls)
		{
			if(fdecl.similarPrototype(decl))
			{
				index = i;
				break;
			}
			++i;
		}
		
		decl.setParent(this);
		
		// A replaced method is not put back at its old index: with [a, b, c] and decl similar to b
		// at index 1, subList(0,1)=[a] concat subList(2,3)=[c] then withLast gives [a, c, decl].
		if(index == -1)
		{
			// simply add the function
			this.funDecls = this.funDecls.withLast(decl);
		}
		else
		{
			// replace the previous function
			this.funDecls =
				this.funDecls.subList(0, index)
					.concat(this.funDecls.subList(index+1, this.funDecls.size()))
					.withLast(decl);
		}
	}
	
	/**
	 * Batch add of class methods (function) declarations.
	 */
	public void addFunDecls(List<STFunDecl> newDecls)
	{
		for(STFunDecl decl : newDecls)
			addFunDecl(decl);
	}

	public void addField(STFieldDecl decl) 
	{
		// Duplicates are judged by name alone; the new decl is dropped and its parent is left
		// unchanged.
		if(containsField(decl))
			return; // prevent duplicates
		
		decl.setParent(this);
		this.fieldDecls = this.fieldDecls.with(decl.getName(), decl);
	}

	public void addExtends(STType type) 
	{ 
		type.setParent(this);
		this.extendsList = this.extendsList.withLast(type);
	}
	
	@Override
	public <E> E accept(Visitor<E> visitor) 
	{
		return visitor.visit(this);
	}

	/**
	 * Matches by similarPrototype, unlike the String overload below, which compares simple names.
	 */
	public boolean containsFun(STFunDecl otherFun) 
	{
		for(STFunDecl fun : this.funDecls)
			if(otherFun.similarPrototype(fun))
				return true;
		return false;
	}
	
	public boolean containsFun(String funName) 
	{
		for(STFunDecl fun : this.funDecls)
			if(fun.getSimpleName().equals(funName))
				return true;
		return false;
	}

	/**
	 * True when any field with the same name exists, whatever its type or modifiers.
	 */
	public boolean containsField(STFieldDecl otherField) 
	{
		STFieldDecl decl = this.fieldDecls.get(otherField.getName());
		return decl != null;
	}
}
