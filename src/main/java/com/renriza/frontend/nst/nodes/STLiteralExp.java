/*
 * Builds and represents constant literals as leaf expression nodes, with one nested subclass per
 * kind: string, character, int, long, double, boolean and null. Because the constructor is
 * private, only these nested classes can extend it, and callers get instances through the static
 * create overloads, which pick the subclass from the Java type of the argument. Each value is
 * fixed at construction, and each clone builds a fresh node of the same kind, value and source
 * info.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

public abstract class STLiteralExp extends STExpression {

	/**
	 * Nested names shadow java.lang here, so Boolean, Character, Long, Double, String and Integer
	 * in these signatures mean the literal classes; java.lang.String is spelled out wherever the
	 * plain text type is meant.
	 */
	public static Boolean create(SourceInfo source, boolean b) {
		return new Boolean(source, b);
	}

	/**
	 * Overloads without a SourceInfo attach a new SourceInfo() instead. Java overload resolution
	 * picks the kind: create(7) yields an Integer node and create('a') a Character node, while
	 * long and double literals only have the overloads that take a SourceInfo.
	 */
	public static Boolean create(boolean b) {
		return new Boolean(new SourceInfo(), b);
	}

	public static Character create(SourceInfo source, char c) {
		return new Character(source, c);
	}

	public static Character create(char c) {
		return new Character(new SourceInfo(), c);
	}

	public static Long create(SourceInfo source, long l) {
		return new Long(source, l);
	}

	public static Double create(SourceInfo source, double d) {
		return new Double(source, d);
	}

	public static String create(SourceInfo source, java.lang.String s) {
		return new String(source, s);
	}

	public static String create(java.lang.String s) {
		return create(new SourceInfo(), s);
	}

	public static Integer create(SourceInfo source, int i) {
		return new Integer(source, i);
	}

	public static Integer create(int i) {
		return create(new SourceInfo(), i);
	}

	public static Null create(SourceInfo source) {
		return new Null(source);
	}

	public static Null create() {
		return create(new SourceInfo());
	}

	private STLiteralExp(SourceInfo source) {
		super(source);
	}

	/**
	 * Literals have no subexpressions, so every kind returns an empty child list.
	 */
	public FList<STNode> getChildren() {
		return FTreeList.emptyList();
	}

	public static class String extends STLiteralExp {

		private String(SourceInfo source, java.lang.String s) {
			super(source);
			value = s;
		}

		private final java.lang.String value;

		public java.lang.String toString() {
			return value;
		}

		/**
		 * The inherited clone(STNode) is declared with a wider node type, so its result is cast
		 * back. The value itself reaches the copy through the constructor.
		 */
		public String clone() {
			return (String) super.clone(new String(this.getSourceInfo(), value));
		}

		public <E> E accept(Visitor<E> visitor) {
			return visitor.visit(this);
		}

		public java.lang.String getStringValue() {
			return value;
		}
	}

	public static class Character extends STLiteralExp {

		private Character(SourceInfo source, char c) {
			super(source);
			this.value = c;
		}

		private final char value;

		public java.lang.String toString() {
			// Concatenating with an empty string turns the char into one-character text, so 'x'
			// prints as x.
			return "" + value;
		}

		public Character clone() {
			return (Character) super.clone(new Character(this.getSourceInfo(), value));
		}

		public <E> E accept(Visitor<E> visitor) {
			return visitor.visit(this);
		}

		public char getCharacterValue() {
			return value;
		}

	}

	public static class Integer extends STLiteralExp {

		private Integer(SourceInfo source, int i) {
			super(source);
			value = i;
		}

		private int value;

		public <E> E accept(Visitor<E> visitor) {
			return visitor.visit(this);
		}

		public Integer clone() {
			return (Integer) super.clone(new Integer(this.getSourceInfo(), value));
		}

		public int getIntegerValue() {
			return value;
		}

		public java.lang.String toString() {
			return java.lang.String.valueOf(value);
		}
	}

	public static class Boolean extends STLiteralExp {
		private Boolean(SourceInfo source, boolean b) {
			super(source);
			value = b;
		}

		private final boolean value;

		public <E> E accept(Visitor<E> visitor) {
			return visitor.visit(this);
		}

		public Boolean clone() {
			return (Boolean) super.clone(new Boolean(this.getSourceInfo(), value));
		}

		public boolean getBooleanValue() {
			return value;
		}

		public java.lang.String toString() {
			return java.lang.String.valueOf(this.value);
		}

	}

	public static class Long extends STLiteralExp {

		private Long(SourceInfo source, long l) {
			super(source);
			value = l;
		}

		private final long value;

		public Long clone() {
			return (Long) super.clone(new Long(this.getSourceInfo(), value));
		}

		public <E> E accept(Visitor<E> visitor) {
			return visitor.visit(this);
		}

		public long getLongValue() {
			return value;
		}

		public java.lang.String toString() {
			return java.lang.String.valueOf(value);
		}

	}

	public static class Double extends STLiteralExp {
		private Double(SourceInfo source, double d) {
			super(source);
			value = d;
		}

		private final double value;

		public <E> E accept(Visitor<E> visitor) {
			return visitor.visit(this);
		}

		public Double clone() {
			return (Double) super.clone(new Double(this.getSourceInfo(), value));
		}

		public double getDoubleValue() {
			return value;
		}

		public java.lang.String toString() {
			return java.lang.String.valueOf(value);
		}
	}

	public static class Null extends STLiteralExp {

		private Null(SourceInfo source) {
			super(source);
		}

		public <E> E accept(Visitor<E> visitor) {
			return visitor.visit(this);
		}

		public Null clone() {
			return (Null) super.clone(new Null(this.getSourceInfo()));
		}

		public java.lang.String toString() {
			// The null literal holds no value, so its text is fixed.
			return "null";
		}

	}

}
