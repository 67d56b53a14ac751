/*
 * A leaf expression that names a variable; it has no children and keeps no link to any
 * declaration. Building it from an STVarDecl copies the declaration's name at that moment, so a
 * later rename of the declaration does not show up here.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

public class STVarAccess extends STLocation {
    private String name;

    public STVarAccess(SourceInfo info) {
        super(info);
    }

    public STVarAccess(STVarDecl decl, SourceInfo info){
        super(info);
        setName(decl.getName());
    }

    public STVarAccess(STVarDecl decl){
        this(decl, new SourceInfo());
    }

    public STVarAccess(SourceInfo info, String name) {
        super(info);
        setName(name);
    }

    public STVarAccess(){

    }

    @Override
    public FList<STNode> getChildren() {
        return FTreeList.emptyList();
    }

    @Override
    public String toString() {
        return getName();
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public STVarAccess clone() {
        return clone(new STVarAccess(getSourceInfo()));
    }

    @Override
    protected STVarAccess clone(STNode node) {
        STVarAccess access = (STVarAccess)node;
        super.clone(access);
        // Writes the name straight into the copy's field; the copy already carries this node's
        // SourceInfo from clone().
        access.name = name;
        return access;
    }

    @Override
    public <E> E accept(Visitor<E> visitor) {
        return visitor.visit(this);
    }
}
