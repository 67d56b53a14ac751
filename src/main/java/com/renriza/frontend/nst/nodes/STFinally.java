/*
 * A finally clause holding one block as its body; each constructor gives it a body, either a new
 * empty block or the one passed in, and makes itself its parent.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

public class STFinally extends STNode 
{
	private STBlock code;
	
	public STFinally()
	{
		code = new STBlock();
		code.setParent(this);
	}
	public STFinally(SourceInfo info) 
	{
		super(info);
		code = new STBlock(info);
		code.setParent(this);
	}

	public STFinally(SourceInfo begin, STBlock code) 
	{
		super(begin);
		this.code = code;
		code.setParent(this);
	}
	
	@Override
	public String toString() 
	{ 
		return "finally " + code.toString();
	}

	@Override
	public FList<STNode> getChildren() 
	{
		return filterNullChildren(code);
	}

	public STBlock getBody() 
	{
		return code;
	}

	public void setBody(STBlock code) 
	{
		code.setParent(this);
		this.code = code;
	}
	
	@Override
	public STFinally clone()
	{
		// The constructor's fresh empty block is then replaced in clone(STNode) by a clone of this
		// body.
		return clone(new STFinally(this.getSourceInfo()));
	}
	
	@Override
	protected STFinally clone(STNode n)
	{
		STFinally c = (STFinally)n;
		super.clone(c);
		c.setBody(this.code.clone());
		return c;
	}

	@Override
	public <E> E accept(Visitor<E> visitor) {
		return visitor.visit(this);
	}

}
