/*
 * Represents a cast expression pairing a target type with the expression being converted; both are
 * children. The setters parent their argument and need it to be non-null, so clone checks each
 * part for null before copying it.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

public class STTypeCast extends STExpression {

    private STExpression expression;
    private STType cast;

    public STTypeCast() {
    }

    public STTypeCast(SourceInfo info) {
        super(info);
    }

    public STTypeCast(SourceInfo info, STType type, STExpression expression) {
        super(info);
        this.setType(type);
        this.setExpression(expression);
    }

    public STType getType() {
        return cast;
    }

    /**
     * cast must not be null, because setParent is called on it before it is stored.
     */
    public void setType(STType cast) {
        cast.setParent(this);
        this.cast = cast;
    }

    public STExpression getExpression() {
        return expression;
    }

    public void setExpression(STExpression expression) {
        expression.setParent(this);
        this.expression = expression;
    }

    @Override
    public FList<STNode> getChildren() {
        // Lists the target type ahead of the expression.
        return filterNullChildren(cast,expression);
    }

    @Override
    public STTypeCast clone() {
        return clone(new STTypeCast(getSourceInfo()));
    }

    @Override
    protected STTypeCast clone(STNode node) {
        STTypeCast copy = (STTypeCast) node;
        super.clone(copy);
        if(this.cast != null){
            copy.setType(this.cast.clone());
        }
        if(this.expression != null){
            copy.setExpression(this.expression.clone());
        }
        return copy;
    }

    @Override
    public <E> E accept(Visitor<E> visitor) {
        return visitor.visit(this);
    }
}
