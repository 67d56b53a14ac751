package com.renriza.frontend.nst.nodes;

import com.renriza.frontend.nst.SourceInfo;

/**
 * Abstract class for all locations. A location is a value that can be used on
 * the left-hand side of an assignment.
 */
public abstract class STLocation extends STExpression {

	public STLocation(SourceInfo source) {
		super(source);
	}

	public STLocation() {
	}

	/**
	 * Narrows the return type so that clones of locations stay locations.
	 */
	public abstract STLocation clone();

}
