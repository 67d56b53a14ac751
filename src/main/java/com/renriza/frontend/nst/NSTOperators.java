/*
 * Gives each operator constant a constant-specific body that returns two strings: one written in
 * NST output, wrapped in colons, and one readable form that toString also returns. Unary and
 * postfix status default to false and are overridden by only four constants. Some constants share
 * a string, for example Equal, In and Like all give ":==:", and And and Ref both print as "&".
 * Neither string alone is therefore enough to recover the constant.
 */
package com.renriza.frontend.nst;

/**
 * An enumeration defining two map data types for operators:
 * 
 * <ol>
 * <li>The operator string that is used in NST output, including the surrounding colons (":").</li>
 * <li>The "pretty string", which is also returned by toString().</li>
 * </ol>
 * 
 */
public enum NSTOperators {
	Add {
		public String prettyString() { return "+"; }
		public String nstString() { return ":+:"; }	
	},
	Subtract {
		public String prettyString() { return "-"; }
		public String nstString() { return ":-:"; }	
	},
	Multiply {
		public String prettyString() { return "*"; }
		public String nstString() { return ":*:"; }				
	},
	Divide {
		public String prettyString() { return "/"; }
		public String nstString() { return ":/:"; }	
	},
	Mod {
		public String prettyString() { return "%"; }
		public String nstString() { return ":%:"; }
	},
	And {
		public String prettyString() { return "&"; }
		public String nstString() { return ":&:"; }		
	},
	Or {
		public String prettyString() { return "|"; }
		public String nstString() { return ":|:"; }		
	},
	Xor {
		public String prettyString() { return "^"; }
		public String nstString() { return ":^:"; }		
	},
	Lshift {
		public String prettyString() { return "<<"; }
		public String nstString() { return ":<<:"; }		
	},
	Rshift {
		public String prettyString() { return ">>"; }
		public String nstString() { return ":>>:"; }		
	},
	Bwrshift {
		public String prettyString() { return ">>>"; }
		public String nstString() { return ":>>>:"; }		
	},
	Equal {
		public String prettyString() { return "=="; }
		public String nstString() { return ":==:"; }		
	},
	NotEqual {
		public String prettyString() { return "!="; }
		public String nstString() { return ":!=:"; }		
	},
	LessThan {
		public String prettyString() { return "<"; }
		public String nstString() { return ":<:"; }
	},
	GreaterThan {
		public String prettyString() { return ">"; }
		public String nstString() { return ":>:"; }
	},
	LessThanEqual {
		public String prettyString() { return "<="; }
		public String nstString() { return ":<=:"; }
	},
	GreaterThanEqual {
		public String prettyString() { return ">="; }
		public String nstString() { return ":>=:"; }
	},
	/**
	 * In and Like return the same NST string as Equal, and Between returns the same one as
	 * NotEqual, so a mapping back from NST strings cannot tell these apart.
	 */
	In {
		public String prettyString() { return "in"; }
		public String nstString() { return ":==:"; }
	},
	Between {
		public String prettyString() { return "between"; }
		public String nstString() { return ":!=:"; }
	},
	Like {
		public String prettyString() { return "like"; }
		public String nstString() { return ":==:"; }
	},
	Concatenate {
		public String prettyString() { return "||"; }
		public String nstString() { return ":+:"; }
	},
	Is {
		public String prettyString() { return "is"; }
		public String nstString() { return ":is:"; }
	},
	Exponent {
		public String prettyString() { return "*"; }
		public String nstString() { return ":*:"; }
	},
	/**
	 * Bwcomplement, Ref, Arraylen and Not are the only constants that override isUnary to return
	 * true.
	 */
	Bwcomplement {
		public boolean isUnary() { return true; }
		public String prettyString() { return "~"; }
		public String nstString() { return ":~:"; }
	},
	Ref {
		public boolean isUnary() { return true; }
		public String prettyString() { return "&"; }
		public String nstString() { return ":&:"; }
	},
	/**
	 * Arraylen is the only constant for which isPostfix is true, so the ".length" text goes after
	 * its operand.
	 */
	Arraylen {
		public boolean isUnary() { return true; }
		public boolean isPostfix() { return true; }
		public String prettyString() { return ".length"; }
		public String nstString() { return ":`:"; }
	},
	Not {
		public boolean isUnary() { return true; }
		public String prettyString() { return "!"; }
		public String nstString() { return ":!:"; }
	};
	
	/**
	 * Binary is the default; the four unary constants override this to return true.
	 */
	public boolean isUnary() {
		return false;
	}
	
	public boolean isPostfix() {
		return false;
	}
	
	/**
	 * Each constant implements both abstract methods in its own body, and the enum cannot compile
	 * unless every constant does.
	 */
	public abstract String nstString();
	
	public abstract String prettyString();
	
	/**
	 * Printing a constant gives the readable operator, for example "<<" for Lshift, not the
	 * constant name.
	 */
	@Override
	public String toString() {
		return prettyString();
	}
}
