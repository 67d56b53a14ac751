/*
 * Represents an empty statement: a leaf with no children and no state of its own, so a clone keeps
 * just the source info, the statement label and any annotations marked to copy.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

public class STNoOpStmt extends STStatement {

    public STNoOpStmt() { }

    public STNoOpStmt(SourceInfo source) {
        super(source);
    }

    public FList<STNode> getChildren() {
        return FTreeList.emptyList();
    }

    public STNoOpStmt clone() {
        return (STNoOpStmt) super.clone(new STNoOpStmt(this.getSourceInfo()));
    }

    public <E> E accept(Visitor<E> visitor) {
        return visitor.visit(this);
    }

}
