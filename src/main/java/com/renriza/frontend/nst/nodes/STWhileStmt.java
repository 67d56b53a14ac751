/*
 * A while loop node whose children are a predicate expression followed by a body block. The
 * constructor leaves both null, so callers set them afterwards. The setters need non-null values,
 * and clone copies only the parts that are present.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

public class STWhileStmt extends STConditional{

    private STExpression predicate;
    private STBlock body;


    public STWhileStmt(SourceInfo info) {
        super(info);
    }

    @Override
    public FList<STNode> getChildren() {
        return filterNullChildren(predicate,body);
    }

    /**
     * Overrides the STConditional accessor to return this loop's condition.
     */
    @Override
    public STExpression getPredicate(){
        return predicate;
    }

    public void setPredicate(STExpression predicate){
        predicate.setParent(this);
        this.predicate = predicate;
    }

    public STBlock getBody(){
        return body;
    }

    public void setBody(STBlock body){
        // body must not be null, because setParent is called on it first.
        body.setParent(this);
        this.body = body;
    }

    @Override
    public STWhileStmt clone() {
        return clone(new STWhileStmt(getSourceInfo()));
    }

    @Override
    protected STWhileStmt clone(STNode node) {
        STWhileStmt stmt = (STWhileStmt)node;
        super.clone(stmt);
        if(predicate != null){
            stmt.setPredicate(predicate.clone());
        }
        if(body != null){
            stmt.setBody(body.clone());
        }
        return stmt;
    }

    @Override
    public <E> E accept(Visitor<E> visitor){
        return visitor.visit(this);
    }
}
