/*
 * Access to a named field, optionally on an instance expression, plus a type node for that
 * instance that defaults to any type. The field is kept as a plain name, so the constructor taking
 * an STFieldDecl gives the same node as the String one.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

public class STFieldAccess extends STLocation
{
	private STExpression instance;
	private String field;
	private STType instanceType = new STType.STAnyType();
	
	public STFieldAccess(SourceInfo begin, STExpression instance, STFieldDecl field, STType instanceType) 
	{
		this(begin, instance, field.getName(), instanceType);
	}
	
	public STFieldAccess(SourceInfo begin, STExpression instance, String field, STType instanceType) 
	{
		super(begin);
		setField(field); 
		// A null instance is allowed and simply not stored, but instanceType must be non-null
		// since setInstanceType calls setParent on it.
		if(instance != null)
			setInstance(instance);
		setInstanceType(instanceType);
	}
	
	public STFieldAccess(SourceInfo begin) 
	{
		super(begin);
	}
	
	public STFieldAccess() {}
	
	public FList<STNode> getChildren() 
	{
		return filterNullChildren(instance, instanceType); 
	}
	
	public void setInstance(STExpression instance)
	{
		// If needed create a dereference (implicit homogenization)
		if(instance instanceof STLocation && !(instance instanceof STDereference))
			instance = new STDereference(instance.getSourceInfo(), (STLocation)instance);
		instance.setParent(this);
			
		this.instance = instance;
	}
	
	public void setField(String field)
	{ 
		this.field = field;
	}
	
	public void setInstanceType(STType instanceType) 
	{
		instanceType.setParent(this);
		this.instanceType = instanceType;
	}

	public STType getInstanceType() 
	{
		return this.instanceType;
	}

	public STExpression getInstance() 
	{
		return this.instance;
	}
	
	public String getField()
	{
		return this.field;
	}

	public String getName()
	{
		return this.field;
	}

	public void setName(String name)
	{
		setField(name);
	}

	public String toString() 
	{ 
		return instance+"."+field; 
	}

	public STFieldAccess clone()
	{
		return clone(new STFieldAccess(this.getSourceInfo()));
	}
	
	@Override
	public STFieldAccess clone(STNode n)
	{
		STFieldAccess c = (STFieldAccess)n;
		super.clone(c);
		
		if(this.instance != null)
			c.setInstance(this.instance.clone());
		c.setField(this.field);
		c.setInstanceType(this.instanceType.clone());
		
		return c;
	}

	@Override
	public <E> E accept(Visitor<E> visitor) 
	{
		return visitor.visit(this);
	}
}
