/*
 * Base of every syntax-tree node, holding the source position, a parent link and a map of typed
 * annotations. Subclasses call setParent when storing a child, and the getEnclosing methods rely
 * on those links to walk upward. getChildren walks downward and accept dispatches to a visitor.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FHashMap;
import com.ergy.fset.FList;
import com.ergy.fset.FMap;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;
import com.renriza.frontend.nst.util.AnnotationKey;

import java.util.Map;

public abstract class STNode {
	/**
	 * annotate reassigns this field with the map returned by with, rather than changing a map in
	 * place.
	 */
	private FMap<AnnotationKey<?>, Object> annotations = new FHashMap<>();
	private SourceInfo source;
	private STNode parent;

	public STNode getParent() {
		return parent;
	}

	public STNode() {
	}

	public STNode(SourceInfo source) {
		setSourceInfo(source);
	}

	public abstract FList<STNode> getChildren();

	/**
	 * Keeps the given order and drops nulls, so an absent optional child, such as a missing else
	 * body, is simply left out.
	 */
	protected FList<STNode> filterNullChildren(STNode... children) {
		FList<STNode> l = FTreeList.emptyList();
		for (STNode child : children) {
			if (child != null) {
				l = l.withLast(child);
			}
		}
		return l;
	}

	public <T> void annotate(AnnotationKey<T> key, T val) {
		annotations = annotations.with(key, val);
	}

	@SuppressWarnings("unchecked")
	public <T> T getAnnotation(AnnotationKey<T> key) {
		// The unchecked cast relies on annotate having stored only values of the key's type
		// parameter under that key.
		return (T) annotations.get(key);
	}

	public Map<AnnotationKey<?>, Object> getAnnotations() {
		return annotations;
	}

	public void setParent(STNode node) {
		this.parent = node;
	}

	public void setSourceInfo(SourceInfo s) {
		// A null argument leaves the current source info unchanged, so a node constructed with
		// null has none.
		if (s != null) {
			this.source = s;
		}
	}

	public SourceInfo getSourceInfo() {
		return source;
	}

	@Override
	public abstract STNode clone();

	/*
	 * Copies this node's annotations whose key is copyOnClone onto the given node. Subclasses
	 * override this to copy their own state after calling the superclass version.
	 */
	protected STNode clone(STNode head) {
		for (Map.Entry<AnnotationKey<?>, Object> e : annotations.entrySet()) {
			if (e.getKey().copyOnClone()) {
				head.annotations = head.annotations.with(e.getKey(), e.getValue());
			}
		}
		return head;
	}

	public abstract <E> E accept(Visitor<E> visitor);

	public STClassDecl getEnclosingClass() {
		// The search starts at the parent, so a class node never returns itself, and the result is
		// null once the walk passes the root.
		STNode n = parent;
		while (n != null && !(n instanceof STClassDecl)) {
			n = n.getParent();
		}
		return (STClassDecl) n;
	}

	public STFunDecl getEnclosingFunction() {
		STNode n = parent;
		while (n != null && !(n instanceof STFunDecl)) {
			n = n.getParent();
		}
		return (STFunDecl) n;
	}

	public STBlock getEnclosingBlock() {
		STNode n = parent;
		while (n != null && !(n instanceof STBlock)) {
			n = n.getParent();
		}
		return (STBlock) n;
	}

	public void replaceChild(STNode child, STNode newChild) {
	}
}
