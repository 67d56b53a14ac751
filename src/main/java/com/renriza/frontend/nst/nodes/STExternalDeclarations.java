/*
 * Groups classes and functions declared outside the unit; each add makes this node the child's
 * parent and appends it, and both lists start empty, not null.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;

/**
 * Holds declarations external to the unit.
 */
public class STExternalDeclarations extends STNode
{
	private FList<STClassDecl> classes;
	private FList<STFunDecl> functions;
	
	public STExternalDeclarations()
	{
		classes = FTreeList.emptyList();
		functions = FTreeList.emptyList();
	}

	public FList<STClassDecl> getClasses()
	{
		return classes;
	}

	public FList<STFunDecl> getFunctions()
	{
		return functions;
	}
	
	public void addClass(STClassDecl clazz)
	{
		clazz.setParent(this);
		classes = classes.withLast(clazz);
	}
	
	public void addFunction(STFunDecl function)
	{
		function.setParent(this);
		functions = functions.withLast(function);
	}
	
	public FList<STNode> getChildren()
	{
		// Classes come before functions among the children.
		return FTreeList.<STNode>emptyList().concat(classes).concat(functions);
	}

	@Override
	public STExternalDeclarations clone()
	{
		return clone(new STExternalDeclarations());
	}

	@Override
	protected STExternalDeclarations clone(STNode n)
	{
		STExternalDeclarations c = (STExternalDeclarations)n;
		super.clone(c);
		
		// Each clone is added through addClass or addFunction, so the copy becomes its parent and
		// list order is kept.
		for(STClassDecl cl : classes)
			c.addClass(cl.clone());
		for(STFunDecl f : functions)
			c.addFunction(f.clone());
		
		return c;
	}
	
	@Override
	public <E> E accept(Visitor<E> visitor)
	{
		return visitor.visit(this);
	}
}
