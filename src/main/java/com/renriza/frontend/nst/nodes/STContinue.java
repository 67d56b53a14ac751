/*
 * Leaf continue statement with no children, so cloning only builds a new node at the same source
 * position and copies base-node state through super.clone.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

public class STContinue extends STStatement 
{
	public STContinue(SourceInfo info) { super(info);}
	
	@Override
	public FList<STNode> getChildren() 
	{
		return FTreeList.emptyList();
	}

	@Override
	protected STContinue clone(STNode n)
	{
		return (STContinue)super.clone(n);
	}

	@Override
	public STContinue clone()
	{
		return clone(new STContinue(this.getSourceInfo()));
	}

	@Override
	public <E> E accept(Visitor<E> visitor) 
	{
		return visitor.visit(this);
	}
}
