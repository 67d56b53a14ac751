/*
 * Holds a line and column fixed at construction; the two-argument constructor stores any values,
 * including negatives, without checking.
 */
package com.renriza.frontend.nst;

/**
 * Position of a node in its source file. -1 stands for an unknown line or column, and STWriter
 * prints no marker for it.
 */
public class SourceInfo {

	private final int line;
	private final int column;

	/**
	 * An unknown position.
	 */
	public SourceInfo() {
		this(-1, -1);
	}

	public SourceInfo(int line, int column) {
		this.line = line;
		this.column = column;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}
}
