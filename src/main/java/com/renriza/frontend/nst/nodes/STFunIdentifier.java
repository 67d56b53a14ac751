/*
 * An expression leaf holding a function name and a position: it reports no children, clones into a
 * fresh node with the same name and position, and sends visitors to their STFunIdentifier
 * overload.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

/**
 * Names a function, as a value; like STVarAccess it holds the name only, not the STFunDecl.
 */
public class STFunIdentifier extends STExpression {
    private String name;

    public STFunIdentifier(SourceInfo info, String name) {
        super(info);
        this.name = name;
    }

    @Override
    public FList<STNode> getChildren() {
        // Walkers therefore stop at this node.
        return FTreeList.emptyList();
    }

    public String getName() {
        return name;
    }

    @Override
    public STFunIdentifier clone() {
        return (STFunIdentifier) clone(new STFunIdentifier(getSourceInfo(), name));
    }

    @Override
    public <E> E accept(Visitor<E> visitor) {
        return visitor.visit(this);
    }
}
