/*
 * Abstract statement exposing a predicate expression; the int constructor ignores its argument and
 * runs the no-argument one.
 */
package com.renriza.frontend.nst.nodes;

import com.renriza.frontend.nst.SourceInfo;

public abstract class STConditional extends STStatement 
{
	protected STConditional(int i) { this(); }
	protected STConditional() {}
	public STConditional(SourceInfo info) { super(info); }
	abstract public STExpression getPredicate();
}
