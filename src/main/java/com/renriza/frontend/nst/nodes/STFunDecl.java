package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.NSTModifierSet;
import com.renriza.frontend.nst.NSTModifiers;
import com.renriza.frontend.nst.SourceInfo;

/**
 * Function declaration node. Setters that take child nodes set this as their parent; setExceptions
 * and the String-valued setters do not.
 */
public class STFunDecl extends STDecl {

	private NSTModifierSet modifiers;
	private String className = null;
	private String name;
	private String simpleName;
	private STType returnType;
	private String namespace;
	private FList<STType> exceptions = FTreeList.emptyList();
	private FList<STVarDecl> parameters = FTreeList.emptyList();
	private STBlock block;
	private FList<String> overrides = FTreeList.emptyList();
	private boolean varArg;

	public STFunDecl(SourceInfo source) {
		super(source);
		modifiers = NSTModifierSet.Empty;
		this.setReturnType(new STType.STAnyType());
	}

	public FList<STNode> getChildren() {
		// Children in fixed order: return type, parameters in order, exceptions, then the body if
		// there is one.
		return FTreeList.<STNode> emptyList().withLast(returnType).concat(parameters).concat(exceptions)
				.concat(filterNullChildren(block));
	}

	public FList<STVarDecl> getParameters() {
		return parameters;
	}

	/**
	 * An index at or past the end yields null instead of throwing; a negative index still goes to
	 * the list.
	 */
	public STVarDecl getParameter(int index) {
		if (parameters.size() > index) {
			return parameters.get(index);
		} else {
			return null;
		}
	}

	/**
	 * Returns the parameter declaration with the given name
	 * or null if the name isn't found.
	 */
	public STVarDecl getParameter(String name) {
		// First match wins when two parameters share a name.
		for (STVarDecl p : parameters) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Each incoming parameter is reparented to this function before the list is stored.
	 */
	public void setParameters(FList<STVarDecl> parameters) {
		for (STVarDecl parameter : parameters) {
			parameter.setParent(this);
		}
		this.parameters = parameters;
	}

	public void setBody(STBlock block) {
		if (block != null) {
			block.setParent(this);
		}
		this.block = block;
	}

	public String toString() {
		return name;
	}

	/**
	 * No-argument form leaves the source info unset, since the parent constructor is not given
	 * one.
	 */
	public STFunDecl() {
		modifiers = NSTModifierSet.Empty;
		this.setReturnType(new STType.STAnyType());
	}

	/**
	 * Constructs a function declaration with the given name.
	 */
	public STFunDecl(String name) {
		modifiers = NSTModifierSet.Empty;
		this.name = name;
		this.setReturnType(new STType.STAnyType());
	}

	public NSTModifierSet getModifiers() {
		return modifiers;
	}

	public boolean isVarArg() {
		return varArg;
	}

	public void setIsVarArg(boolean b) {
		this.varArg = b;
	}

	/**
	 * Adds parameter p as the rightmost parameter
	 */
	public void addParameter(STVarDecl p) {
		p.setParent(this);
		parameters = parameters.withLast(p);
	}

	/**
	 * Returns the parameter declarations of the function.
	 */
	public FList<STVarDecl> getArglist() {
		return parameters;
	}

	/**
	 * Returns the return type of the function.
	 */
	public STType getReturnType() {
		return returnType;
	}

	/**
	 * Sets the return type of the function.
	 */
	public void setReturnType(STType r) {
		r.setParent(this);
		this.returnType = r;
	}

	/**
	 * Sets the name of this function, without the function's namespace.
	 */
	public void setSimpleName(String simpleName) {
		this.simpleName = simpleName;
	}

	/**
	 * Sets the name of this function, including function's namespace.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the name of this function, including namespace if applicable.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the name of this function, excluding namespace if applicable.
	 */
	public String getSimpleName() {
		return simpleName;
	}

	/**
	 * Requires a body; with no body set this throws NullPointerException.
	 */
	public void add(STNode statement) {
		block.add(statement);
	}

	public void addFront(STNode statement) {
		block.addFront(statement);
	}

	/**
	 * The first block becomes the body; later blocks are nested inside it as a single statement,
	 * not merged.
	 */
	public void addBlock(STBlock block) {
		if (this.block == null) {
			block.setParent(this);
			this.block = block;
		} else {
			this.block.add(block);
		}
	}

	public STBlock getBody() {
		return block;
	}

	public void addOverride(String name) {
		overrides = overrides.withLast(name);
	}

	public FList<String> getOverrides() {
		return overrides;
	}

	public FList<STType> getExceptions() {
		return exceptions;
	}

	/**
	 * Unlike addException, the given types are not reparented to this function.
	 */
	public void setExceptions(FList<STType> exceptions) {
		this.exceptions = exceptions;
	}

	public void addException(STType exType) {
		exType.setParent(this);
		exceptions = exceptions.withLast(exType);
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getNamespace() {
		return namespace;
	}

	/**
	 * Adds to the current set rather than replacing it, so repeated calls accumulate modifiers.
	 */
	public void setModifiers(NSTModifiers... flags) {
		modifiers = modifiers.add(flags);
	}

	public boolean isStatic() {
		return modifiers.contains(NSTModifiers.Static);
	}

	/**
	 * Replaces the whole set, dropping any modifiers added before.
	 */
	public void setModifiers(NSTModifierSet ms) {
		this.modifiers = ms;
	}

	@Override
	public STFunDecl clone() {
		return clone(new STFunDecl(this.getSourceInfo()));
	}

	/**
	 * Parameters and exceptions are re-added one by one so each clone is parented to the new
	 * function.
	 */
	protected STFunDecl clone(STNode head) {
		STFunDecl f = (STFunDecl) head;
		super.clone(f);
		f.setModifiers(modifiers);
		f.setIsVarArg(varArg);
		f.setName(name);
		f.setSimpleName(simpleName);
		f.setReturnType(returnType.clone());
		f.setNamespace(namespace);
		f.setClassName(className);
		f.overrides = overrides;
		for (STVarDecl sv : parameters) {
			f.addParameter(sv.clone());
		}
		for (STType exType : exceptions) {
			f.addException(exType.clone());
		}
		if (block != null) {
			f.addBlock(block.clone());
		}

		return f;
	}

	@Override
	public <E> E accept(Visitor<E> visitor) {
		return visitor.visit(this);
	}

	/**
	 * Drops the first parameter; the removed node keeps its parent link.
	 */
	public void popArg() {
		parameters = parameters.suffixFrom(1);
	}

	public void pushArg(STVarDecl variable) {
		variable.setParent(this);
		parameters = parameters.withFirst(variable);
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Compares only the full name, so parameter and return types do not affect the result. Throws
	 * if this name is null.
	 */
	public boolean similarPrototype(STFunDecl fdecl) {
		if (!name.equals(fdecl.getName())) {
			return false;
		}
		return true;
	}
}
