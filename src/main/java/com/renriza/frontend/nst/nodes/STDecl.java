/*
 * Abstract base for declaration nodes, adding only two constructors.
 */
package com.renriza.frontend.nst.nodes;

import com.renriza.frontend.nst.SourceInfo;

public abstract class STDecl extends STNode
{	
	public STDecl() {super();}
	public STDecl(SourceInfo begin) {super(begin);}
}
