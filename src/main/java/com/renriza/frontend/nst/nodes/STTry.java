/*
 * Models a try statement made of a body block, an ordered list of catch clauses and an optional
 * finally clause, each re-parented to this node whenever it is set or added. Both constructors
 * create an empty body, so getBody does not start out null. clone copies the body, each catch in
 * order and the finally clause into a fresh node.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

public class STTry extends STStatement {

    private STBlock code;
    private FList<STCatch> catches = new FTreeList<STCatch>();
    private STFinally finallyNode = null;

    @Override
    public FList<STNode> getChildren() {
        // Children come out as body, then finally, then the catches, so a traversal driven by this
        // list meets finally before any catch.
        return filterNullChildren(code, finallyNode).concat(catches);
    }

    public void setCatches(FList<STCatch> list) {
        for(STCatch stc: list){
            stc.setParent(this);
        }
        catches = list;
    }

    public void setFinally(STFinally finallyNode){
        if(finallyNode != null){
            finallyNode.setParent(this);
        }
        this.finallyNode = finallyNode;
    }

    public STTry() {
        code = new STBlock();
        code.setParent(this);
    }

    public STTry(SourceInfo info) {
        super(info);
        code = new STBlock(info);
        code.setParent(this);
    }

    public FList<STCatch> getCatches() {
        return catches;
    }

    public STFinally getFinally() {
        return finallyNode;
    }

    @Override
    public String toString() {
        return "try " + code.toString();
    }

    public STBlock getBody() {
        return code;
    }

    public void setBody(STBlock code) {
        code.setParent(this);
        this.code = code;
    }

    @Override
    public STTry clone() {
        return clone(new STTry(getSourceInfo()));
    }

    @Override
    protected STTry clone(STNode node) {
        STTry stt = (STTry)node;
        super.clone(stt);
        // Replaces the fresh empty block that the STTry(SourceInfo) constructor made for the copy.
        stt.setBody(code.clone());
        for(STCatch stc: getCatches()){
            // The copy's catch list starts empty, so appending each clone in turn keeps the
            // original order and parents every catch to the copy.
            stt.addCatch(stc.clone());
        }
        if(finallyNode != null){
            stt.setFinally(finallyNode.clone());
        }
        return stt;
    }

    public void addCatch(STCatch stc) {
        stc.setParent(this);
        catches = catches.withLast(stc);
    }

    @Override
    public <E> E accept(Visitor<E> visitor) {
        return visitor.visit(this);
    }
}
