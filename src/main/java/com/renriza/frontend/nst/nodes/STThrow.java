/*
 * Represents a throw statement whose one child is an optional thrown expression; setExpression
 * keeps the parent link in step. Cloning builds an empty shell through the protected constructor,
 * then deep-copies the expression into it.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

public class STThrow extends STStatement {

    private STExpression expression;

    public STThrow(SourceInfo info, STExpression expression) {
        super(info);
        setExpression(expression);
    }

    /**
     * Leaves expression null; clone() uses this so that clone(STNode) can fill in the copy itself.
     */
    protected STThrow(SourceInfo info){
        super(info);
    }

    @Override
    public FList<STNode> getChildren(){
        return filterNullChildren(expression);
    }

    @Override
    public String toString() {
        return "throw " + getExpression();
    }

    @Override
    public STThrow clone() {
        return clone(new STThrow(getSourceInfo()));
    }

    public STExpression getExpression() {
        return expression;
    }

    public void setExpression(STExpression expression) {
        if (expression != null) {
            expression.setParent(this);
        }
        this.expression = expression;
    }

    @Override
    protected STThrow clone(STNode node) {
        STThrow stt = (STThrow)node;
        super.clone(stt);
        // Skipped when null, because a throw built through the protected constructor may have no
        // expression yet.
        if (getExpression() != null) {
            stt.setExpression(getExpression().clone());
        }
        return stt;
    }

    @Override
    public <E> E accept(Visitor<E> visitor) {
        return visitor.visit(this);
    }
}
