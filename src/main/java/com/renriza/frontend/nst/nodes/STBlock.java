/*
 * Holds an ordered list of statements and lets callers add, insert, remove and replace entries.
 * Each insertion sets the parent of the new node to this block and stores the list the FList
 * operation returns back into body. getFirst and getLast descend into nested blocks, and clone
 * deep-copies every statement.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

import java.util.Collection;

public class STBlock extends STStatement {
	private FList<STNode> body = new FTreeList<STNode>();
	
	/**
	 * Starts as true; only the setter changes it, and the flag is not read by anything else in
	 * this class.
	 */
	private boolean foldable = true;

	public FList<STNode> getBody() {
		return body;
	}

	public FList<STNode> getChildren() {
		return body;
	}
	
	public void setBody(FList<STNode> body) {
		for(STNode n : body)
			n.setParent(this);
		this.body = body;		
	}
	
	public void setFoldable(boolean foldable) {
		this.foldable = foldable;
	}
	
	public boolean isFoldable() {
		return foldable;
	}
	
	public boolean isEmpty() {
		return body.isEmpty();
	}
	
	/**
	 * Appends through add rather than replacing, so existing statements stay, null entries are
	 * skipped, and each node is reparented.
	 */
	public void setBody(Collection<? extends STNode> body) {
		for(STNode n : body)
			add(n);
	}
	
	public STBlock(SourceInfo sourceInfo) {
		super(sourceInfo);
	}

	public STBlock() {
		super();
	}

	/**
	 * A null node is ignored without error; the assertion rejects STFunDecl only when assertions
	 * are enabled.
	 */
	public void add( STNode node ) {
		assert !(node instanceof STFunDecl);

		if(node != null) {
			node.setParent(this);			
			body = body.withLast(node);
		}
	}
	
	/**
	 * If the anchor is not in the body, nothing is inserted and the node's parent is left
	 * unchanged.
	 */
	public void addBefore(STNode anchor, STNode node) {
		int index = body.indexOf(anchor);
		if(index != -1) {
			node.setParent(this);
			body = body.withInserted(index, node);
		}
		
	}

	/**
	 * indexOf finds the first occurrence, so the node goes right after the first copy of the
	 * anchor; an absent anchor does nothing.
	 */
	public void addAfter(STNode anchor, STNode node) {
		int index = body.indexOf(anchor);
		if(index != -1) {
			node.setParent(this);
			if(index < body.size()) {
				body = body.withInserted(index + 1, node);
			}
			else
				body = body.withLast(node);
		}
	}

	public void addFront(STNode node) {
		assert !(node instanceof STFunDecl);
		node.setParent(this);
		body = body.withFirst(node);
	}

	public FList<STNode> getStatements() {
		return body;
	}

	public int getChildCount() {
		return body.size();
	}

	/**
	 * Recurses through leading nested blocks. For example, for a body [[a, b], c] it returns a,
	 * not the inner block; for an empty body it returns null.
	 */
	public STNode getFirst() {
		if( body.size() > 0 ) {
			STNode n = body.get(0);
			if( n instanceof STBlock )
				return ((STBlock)n).getFirst();
			else
				return n;
		} else
			return null;
	}

	public STNode getLast() {
		if( body.size() > 0 ) {
			STNode n = body.get(body.size() - 1);
			if( n instanceof STBlock )
				return ((STBlock)n).getLast();
			else
				return n;
		} else
			return null;
	}


	/**
	 * Returns null if the next node is not in the block
	 */
	public STNode getNext(STNode node) {
		// Looks only at this block's own list; the last statement, or a node not in the list,
		// gives null.
		int index = body.indexOf(node);
		if( index != -1 && body.size() > (index + 1) )
			return body.get(index + 1);
		else
			return null;
	}

	/**
	 * Drops the final entry by taking a sublist; an empty body is left as it is.
	 */
	public void removeLast() {
		if( body.size() > 0 ) {
			body = body.subList(0, body.size() - 1);
		}
	}

	/**
	 * Only the first occurrence found by indexOf is removed.
	 */
	public void remove( STNode node ) {
		int index = body.indexOf(node);
		if(index >= 0 && index < body.size()) {
			body = body.less(index);
		}
	}

	public void removeAll( Collection<? extends STNode> block ) {
		for(STNode n : block)
			remove(n);

	}
	
	public void replaceChild( STNode original, STNode newNode ) {
		newNode.setParent(this);
		body = body.with(body.indexOf(original), newNode);
	}
	
	public STBlock clone() {
		return clone(new STBlock(getSourceInfo()));
	}

	/**
	 * Each statement is deep-cloned and reparented to the copy.
	 */
	protected STBlock clone(STNode x) {
		STBlock n = (STBlock)x;
		super.clone(n);
		
		FList<STNode> children = new FTreeList<STNode>();

		for(int i = 0; i < getStatements().size(); i++) {
			STNode p = getStatements().get(i).clone();
			p.setParent(n);
			children = children.withLast(p);
		}
		n.setBody(children);

		return n;
	}

	public <E> E accept(Visitor<E> v) { 
		return v.visit(this); 	
	}
	
	/**
	 * Applies the visitor to the last statement, reparents the result and puts it in the place of
	 * the old last entry; an empty body is left as it is.
	 */
	public <E extends STNode> void replaceLastStatement(Visitor<E> v) {
		if(!body.isEmpty()) {
			STNode last = body.get(body.size() - 1).accept(v);
			last.setParent(this);
			body = body.subList(0, body.size() - 1).withLast(last);
		}
	}
}
