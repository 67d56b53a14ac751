/*
 * Declares a variable with a name, a type, an optional initializer and a set of modifiers; the
 * type and initializer are its children. Every constructor sets a type, using STAnyType when none
 * is passed. getType and getSTType return the same field.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.NSTModifierSet;
import com.renriza.frontend.nst.NSTModifiers;
import com.renriza.frontend.nst.SourceInfo;

public class STVarDecl extends STDecl {

    private String name;
    private STType type;
    private STExpression init;
    private NSTModifierSet modifiers = NSTModifierSet.Empty;

    /**
     * type must not be null: the assert catches this when assertions are enabled, and setParent
     * fails on it otherwise.
     */
    public void setType(STType type){
        assert type != null;
        type.setParent(this);
        this.type = type;
    }

    public STVarDecl(SourceInfo info) {
        super(info);
        setType(new STType.STAnyType());
    }

    public STVarDecl(){
        this(new SourceInfo());
    }

    public STVarDecl(SourceInfo info, String name){
        this(info, name,new STType.STAnyType());
    }

    public STVarDecl(SourceInfo info, String name, STType type){
        super(info);
        this.name = name;
        setType(type);
    }

    @Override
    public FList<STNode> getChildren() {
        return filterNullChildren(type,init);
    }

    @Override
    public String toString() {
        return name;
    }

    public STType getType() {
        return type;
    }

    public STType getSTType() {
        return type;
    }

    public String getNamespace() {
        return "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNamespace(String namespace) {
    }

    public void setModifiers(NSTModifierSet modifiers) {
        this.modifiers = modifiers;
    }

    /**
     * Merges the flags into the current set through add, whereas the other overload replaces the
     * set outright.
     */
    public void setModifiers(NSTModifiers... flags) {
        modifiers = modifiers.add(flags);
    }

    public NSTModifierSet getModifiers() {
        return modifiers;
    }

    public STExpression getInit() {
        return init;
    }

    /**
     * init must not be null, since setParent is called on it; leave init unset for a declaration
     * with no initializer.
     */
    public void setInit(STExpression init) {
        init.setParent(this);
        this.init = init;
    }

    @Override
    public STVarDecl clone() {
        return clone(new STVarDecl(getSourceInfo()));
    }

    @Override
    protected STVarDecl clone(STNode node) {
        STVarDecl decl = (STVarDecl) node;
        super.clone(decl);
        decl.name = name;
        // The modifier set is assigned by reference, not copied.
        decl.modifiers = modifiers;
        if (init != null) {
            decl.setInit(init.clone());
        }
        // Replaces the STAnyType that STVarDecl(SourceInfo) put on the copy.
        if(type != null) {
            decl.setType(type.clone());
        }
        return decl;
    }

    @Override
    public <E> E accept(Visitor<E> visitor) {
        return visitor.visit(this);
    }
}
