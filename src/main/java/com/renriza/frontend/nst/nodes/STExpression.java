/*
 * Abstract base for expression nodes; narrows both clone methods to STExpression so clones fit
 * expression setters.
 */
package com.renriza.frontend.nst.nodes;

import com.renriza.frontend.nst.SourceInfo;

public abstract class STExpression extends STNode
{	
	public STExpression() {super();}
	public STExpression(SourceInfo begin){ super(begin); }
	
	@Override
	abstract public STExpression clone();

	@Override
	protected STExpression clone(STNode n)
	{
		return (STExpression)super.clone(n);
	}
}
