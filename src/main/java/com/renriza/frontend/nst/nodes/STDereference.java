/*
 * Dereference of one base expression, printed as "*" followed by the base.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

public class STDereference extends STExpression 
{
	private STExpression base;
	
	public STDereference() {}
	
	public STDereference(SourceInfo info) { super(info); }
	
	public STDereference(SourceInfo info,STExpression expr) 
	{ 
		super(info);
		setBase(expr);
	}
	
	public FList<STNode> getChildren() 
	{
		return filterNullChildren(base);
	}
	
	@Override
	public <E> E accept(Visitor<E> visitor) 
	{
		return visitor.visit(this);
	}
	
	public STExpression getBase() 
	{
		return base;
	}
	
	public String toString(){ return "*"+base.toString(); }

	public void setBase(STExpression base) 
	{ 
		// base must not be null, as setParent is called on it; this node becomes its parent.
		base.setParent(this);
		this.base = base;
	}

	@Override
	public STDereference clone()
	{
		return clone(new STDereference(this.getSourceInfo()));
	}
	
	@Override
	protected STDereference clone(STNode n)
	{
		STDereference c = (STDereference)n;
		super.clone(c);
		
		// The base is cloned too, so the copy needs this node's base to be set.
		c.setBase(this.base.clone());
		
		return c;
	}
}
