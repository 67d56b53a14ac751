/*
 * Call to a function by name with an ordered argument list and a direct or virtual flag that
 * defaults to direct; Indirect adds a pointer expression the call goes through. Argument setters
 * make this call each argument's parent and store the rebuilt list back. clone copies name, flag
 * and cloned arguments, and Indirect then adds a cloned pointer.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

public class STFunCall extends STExpression 
{
	private String name;
	private FList<STExpression> arguments = new FTreeList<STExpression>();
	private boolean direct = true;
	
	public FList<STNode> getChildren() 
	{
		return new FTreeList<STNode>(arguments);
	}
	
	public String toString() 
	{ 
		StringBuilder b = new StringBuilder();
		// A missing name prints as ???, and arguments are comma-separated, e.g. f(x, y).
		b.append(name != null?name:"???");
		b.append("(");
		boolean first = true;				
		for(STExpression arg : arguments) 
		{
			if(first == false) b.append(", ");
			b.append(arg);
			first = false;
		}
		b.append(")");
		
		return b.toString();
	}
	
	/**
	 * Stores the given list itself after parenting each element, while addArgument builds a new
	 * list.
	 */
	public void setArguments(FList<STExpression> args) {
		for(STExpression a : args) {
			a.setParent(this);
		}
		this.arguments = args;
	}
	
	public void setArgument(STExpression exp, int index){
		exp.setParent(this);
		// Replaces the argument at index: with [a, b, c] and index 1, less gives [a, c] and
		// withInserted gives [a, exp, c].
		this.arguments = this.arguments.less(index).withInserted(index, exp);
	}
	
	public STFunCall() {}
	public STFunCall(SourceInfo begin) { super(begin); }

	public boolean isDirect() 
	{
		return this.direct;
	}
	
	public boolean isVirtual()
	{
		return !this.direct; 
	}
	
	public void setDirect()
	{
		this.direct = true;
	}
	
	public void setVirtual()
	{
		this.direct = false;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}
	
	public FList<STExpression> getArguments() {
		return arguments;
	}
	
	public STExpression getArgument(int i) {
		return arguments.get(i);
	}
	
	@Override
	public STFunCall clone()
	{
		return clone(new STFunCall(this.getSourceInfo()));
	}
	
	@Override
	protected STFunCall clone(STNode n)
	{
		STFunCall c = (STFunCall)n;
		super.clone(c);
		
		// Copied straight into the field, as neither setDirect nor setVirtual takes a value.
		c.direct = this.direct;
		c.setName(this.name);
		for(STExpression arg : this.getArguments())
			c.addArgument(arg.clone());
		
		return c;
	}

	public void addArgument(STExpression argument) {
		argument.setParent(this);
		this.arguments = this.arguments.withLast(argument);
	}
	
	public void addArgumentStart(STExpression argument) {
		argument.setParent(this);
		this.arguments = this.arguments.withFirst(argument);
	}

	public void replaceArgument(int i, STExpression arg){
		arg.setParent(this);
		this.arguments = this.arguments.less(i).withInserted(i, arg);
	}

	@Override
	public <E> E accept(Visitor<E> visitor) 
	{
		return visitor.visit(this);
	}
	
	// ----------------- INDIRECT FUN CALL

	/**
	 * An expression representing an indirect function call, that is, a call
	 * through an expression pointing to a function. In C example: 
	 * <code>
	 * 	{ 
	 * 	  void(*f)(); 
	 * 	  void bar();
	 * 	  f = bar;
	 * 	  f();
	 * 	}
	 * </code>
	 */
	public static class Indirect extends STFunCall
	{
		private STExpression pointer;
		
		public Indirect(SourceInfo begin)
		{
			super(begin);
		}

		@Override
		public FList<STNode> getChildren()
		{
			// The pointer comes after all arguments among the children.
			return super.getChildren().withLast(this.pointer);
		}

		/**
		 * @return an expression to a function that will be invoked once
		 *         dereference.
		 */
		public STExpression getPointer()
		{
			return this.pointer;
		}

		/**
		 * @param pointer
		 *            an expression to a function that will be invoked once
		 *            dereference.
		 */
		public void setPointer(STExpression pointer)
		{
			// pointer must not be null; this call becomes its parent.
			pointer.setParent(this);
			this.pointer = pointer;
		}

		@Override
		public Indirect clone()
		{
			return clone(new Indirect(this.getSourceInfo()));
		}

		@Override
		protected Indirect clone(STNode n)
		{
			// super.clone fills in name, flag and arguments before the pointer is handled, and
			// only a set pointer is copied.
			Indirect c = (Indirect)super.clone(n);
			if(this.pointer != null)
				c.setPointer(this.pointer.clone());
			return c;
		}

		@Override
		public <E> E accept(Visitor<E> visitor)
		{
			return visitor.visit(this);
		}
	};
}
