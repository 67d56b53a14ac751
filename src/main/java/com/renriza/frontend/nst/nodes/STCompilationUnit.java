/*
 * Roots the tree for one source file, holding top-level functions, classes and variables plus
 * optional external declarations, along with the language and file given at construction. The add
 * methods and setExternalDeclarations make this unit the child's parent and store the grown list
 * back, while the list setters store the lists as given. clone builds a unit with the same
 * language and file and re-adds a clone of every child, so each cloned child has the copy as
 * parent.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

import java.io.File;

public class STCompilationUnit extends STNode
{
	private File sourceFile;
	private String sourceLanguage;
	private String identifier;

	private FList<STFunDecl> functions = new FTreeList<STFunDecl>();
	private FList<STClassDecl> classes = new FTreeList<STClassDecl>();
	private FList<STVarDecl> vars = new FTreeList<STVarDecl>();
	private STExternalDeclarations externalDeclarations;

	@Override
	public FList<STNode> getChildren()
	{
		// The external declarations go last and are left out if never set.
		return FTreeList.<STNode> emptyList().concat(this.functions).concat(this.classes).concat(this.vars)
				.concat(filterNullChildren(this.externalDeclarations));
	}

	public void setVars(FList<STVarDecl> vars)
	{
		this.vars = vars;
	}

	public FList<STVarDecl> getVars()
	{
		return this.vars;
	}

	public void setClasses(FList<STClassDecl> classes)
	{
		this.classes = classes;
	}

	public void setFunctions(FList<STFunDecl> functions)
	{
		this.functions = functions;
	}

	public void removeFunction(STFunDecl decl)
	{
		// Removes only the first occurrence found by indexOf; nothing changes when decl is absent.
		int i = this.functions.indexOf(decl);
		if(i != -1)
			this.functions = this.functions.less(i);
	}

	public STExternalDeclarations getExternalDeclarations()
	{
		return this.externalDeclarations;
	}

	public void setExternalDeclarations(STExternalDeclarations externalDeclarations)
	{
		// The argument must not be null since setParent is called on it; clone only calls this
		// when external declarations are present.
		externalDeclarations.setParent(this);
		this.externalDeclarations = externalDeclarations;
	}

	public STCompilationUnit(SourceInfo begin, String language, File file)
	{
		super(begin);
		this.sourceFile = file;
		this.sourceLanguage = language;
	}

	public void add(STFunDecl decl)
	{
		decl.setParent(this);
		this.functions = this.functions.withLast(decl);
	}

	public FList<STFunDecl> getFunctions()
	{
		return this.functions;
	}

	public void add(STVarDecl decl)
	{
		decl.setParent(this);
		this.vars = this.vars.withLast(decl);
	}

	public void add(STClassDecl decl)
	{
		decl.setParent(this);
		this.classes = this.classes.withLast(decl);
	}

	public void remove(STClassDecl clazz)
	{
		int i = this.classes.indexOf(clazz);
		if(i >= 0)
		{
			this.classes = this.classes.less(i);
		}
	}

	public FList<STClassDecl> getClasses()
	{
		return this.classes;
	}

	public String getSourceLanguage()
	{
		return this.sourceLanguage;
	}

	public File getSourceFile()
	{
		return this.sourceFile;
	}

	@Override
	public STCompilationUnit clone()
	{
		return clone(new STCompilationUnit(this.getSourceInfo(), this.sourceLanguage,
				this.sourceFile));
	}

	@Override
	protected STCompilationUnit clone(STNode node)
	{
		STCompilationUnit c = (STCompilationUnit) node;

		// Base-node state is copied before the children are re-added through add, which re-parents
		// each clone to c.
		super.clone(c);

		for(STFunDecl f : this.functions)
			c.add(f.clone());

		for(STClassDecl cl : this.classes)
			c.add(cl.clone());

		for(STVarDecl v : this.vars)
			c.add(v.clone());

		if(this.externalDeclarations != null)
			c.setExternalDeclarations(this.externalDeclarations.clone());

		return c;
	}

	@Override
	public <E> E accept(Visitor<E> visitor)
	{
		return visitor.visit(this);
	}
}
