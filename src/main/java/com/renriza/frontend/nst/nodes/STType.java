/*
 * Defines the type nodes of the tree: an abstract base with default answers for isAny and
 * isFunctionPointer, static factories for primitive types, and nested kinds for named class types,
 * primitives, an unknown any type, pointers, arrays and function pointers. Pointer, array and
 * function pointer types hold child types and set themselves as their parent, while class,
 * primitive and any types report no children. Each nested kind overrides accept, so a visitor
 * dispatches on its exact kind. Each also overrides clone, so nested types are cloned rather than
 * shared.
 */
package com.renriza.frontend.nst.nodes;

import com.ergy.fset.FList;
import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.SourceInfo;

public abstract class STType extends STNode {

    public STType(SourceInfo info) {
        super(info);
    }

    /**
     * STAnyType overrides this to return true; every other kind defined here keeps false.
     */
    public boolean isAny() {
        return false;
    }

    /**
     * Reaches the visitor's STType overload; each nested kind overrides this to reach its own
     * overload instead.
     */
    @Override
    public <E> E accept(Visitor<E> visitor) {
        return visitor.visit(this);
    }

    @Override
    public abstract STType clone();

    public boolean isFunctionPointer() { return false;}


    /**
     * Each factory below passes a fixed name, so primitives are told apart by their name string
     * alone; for example, makePrimitiveInt yields an STPrimitiveType whose getName() is "int".
     */
    private static STPrimitiveType makePrimitive(SourceInfo info, String name){
        return new STPrimitiveType(info, name);
    }

    public static STPrimitiveType makePrimitiveVoid(SourceInfo info) {
        return makePrimitive(info,"void");
    }
    public static STPrimitiveType makePrimitiveInt(SourceInfo info) {
        return makePrimitive(info,"int");
    }
    public static STPrimitiveType makePrimitiveBoolean(SourceInfo info) {
        return makePrimitive(info,"boolean");
    }
    public static STPrimitiveType makePrimitiveChar(SourceInfo info) {
        return makePrimitive(info,"char");
    }
    public static STPrimitiveType makePrimitiveDouble(SourceInfo info) {
        return makePrimitive(info,"double");
    }
    public static STPrimitiveType makePrimitiveFloat(SourceInfo info) {
        return makePrimitive(info,"float");
    }
    public static STPrimitiveType makePrimitiveLong(SourceInfo info) {
        return makePrimitive(info,"long");
    }
    public static STPrimitiveType makePrimitiveShort(SourceInfo info) {
        return makePrimitive(info,"short");
    }
    public static STPrimitiveType makePrimitiveByte(SourceInfo info) {
        return makePrimitive(info,"byte");
    }


    /**
     * A type referred to only by name; the one-argument constructor attaches a new SourceInfo.
     */
    public static class STClassType extends STType {
        private String name;

        public STClassType(String name) {
            super(new SourceInfo());
            this.name = name;
        }

        public STClassType(SourceInfo info, String name) {
            super(info);
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return getName();
        }

        @Override
        public <E> E accept(Visitor<E> visitor) {
            return visitor.visit(this);
        }

        @Override
        public FList<STNode> getChildren() {
            return FTreeList.emptyList();
        }

        @Override
        public STType clone() {
            // Builds the copy with this node's SourceInfo and name before passing it to
            // clone(STNode).
            return (STType)clone(new STClassType(getSourceInfo(),name));
        }
    }

    public static class STPrimitiveType extends STType {

        private String name;

        public STPrimitiveType(SourceInfo info, String name) {
            super(info);
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public <E> E accept(Visitor<E> visitor) {
            return visitor.visit(this);
        }

        @Override
        public FList<STNode> getChildren() {
            return FTreeList.emptyList();
        }

        @Override
        public STType clone(){
            return (STType)clone(new STPrimitiveType(getSourceInfo(),name));
        }
    }

    /**
     * Stands for a type not yet known; STVarDecl uses it as the default when it is given no type.
     */
    public static class STAnyType extends STType {

        public STAnyType(SourceInfo info) {
            super(info);
        }

        public STAnyType(){
            super(new SourceInfo());
        }

        @Override
        public boolean isAny(){
            return true;
        }

        @Override
        public <E> E accept(Visitor<E> visitor) {
            return visitor.visit(this);
        }

        @Override
        public STType clone(){
            return (STType)clone(new STAnyType(getSourceInfo()));
        }

        @Override
        public FList<STNode> getChildren(){
            return FTreeList.emptyList();
        }
    }

    /**
     * Pointer to a base type; toString appends a star, so a base of int prints as "int*".
     */
    public static class STPointerType extends STType {

        private STType base;

        public STPointerType(SourceInfo info, STType type) {
            super(info);
            setBase(type);
        }

        /**
         * base must not be null, since setParent is called on it.
         */
        public void setBase(STType base){
            this.base = base;
            base.setParent(this);
        }

        public STType getBase(){
            return base;
        }

        @Override
        public String toString(){
            return getBase().toString()+"*";
        }

        @Override
        public <E> E accept(Visitor<E> visitor) {
            return visitor.visit(this);
        }

        @Override
        public FList<STNode> getChildren() {
            return filterNullChildren(base);
        }

        @Override
        public STType clone() {
            // The cloned base goes through the constructor, which calls setBase and so parents it
            // to the new pointer.
            return (STType)clone(new STPointerType(getSourceInfo(),base.clone()));
        }

    }


    /**
     * Array whose element type is base; like STPointerType it holds a single child type and
     * nothing else.
     */
    public static class STArrayType extends STType {

        private STType base;

        public STArrayType(SourceInfo info, STType type) {
            super(info);
            setBase(type);
        }

        /**
         * Same precondition as STPointerType.setBase: base must not be null.
         */
        public void setBase(STType base){
            this.base = base;
            base.setParent(this);
        }

        public STType getBase(){
            return base;
        }

        @Override
        public <E> E accept(Visitor<E> visitor) {
            return visitor.visit(this);
        }

        @Override
        public FList<STNode> getChildren() {
            return filterNullChildren(base);
        }

        @Override
        public STType clone() {
            return (STType)clone(new STArrayType(getSourceInfo(),base.clone()));
        }

    }

    /**
     * Function pointer type made of a return type plus ordered parameter types. toString prints
     * the return type, a space, then the parameters in parentheses separated by commas; for
     * example, int with parameters char and long gives "int (char, long)".
     */
    public static class STFunctionPointerType extends STType {

        private FList<STType> parameters = FTreeList.emptyList();
        private STType returnType;

        /**
         * Starts with no return type and the empty parameter list; within this class only clone()
         * calls it, so that clone(STNode) can fill it in.
         */
        private STFunctionPointerType(SourceInfo info) {
            super(info);
        }

        public STFunctionPointerType(SourceInfo info, STType returnType, FList<STType> parameters) {
            super(info);
            this.returnType = returnType;
            this.parameters = parameters;
        }

        @Override
        public boolean isFunctionPointer() {
            return true;
        }

        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder();
            builder.append(getReturnType());
            builder.append(" ");
            builder.append("(");
            // first suppresses the separator before the first parameter, so no leading comma
            // appears.
            boolean first = true;
            for (final STType type : parameters) {
                if (!first) {
                    builder.append(", ");
                }
                builder.append(type);
                first = false;
            }
            builder.append(")");
            return builder.toString();
        }

        public STType getReturnType() {
            return returnType;
        }

        public void setReturnType(STType returnType){
            returnType.setParent(this);
            this.returnType = returnType;
        }

        public FList<STType> getParameters() {
            return parameters;
        }

        public void setParameters(FList<STType> parameters) {
            this.parameters = parameters;
            for(STType type: parameters){
                type.setParent(this);
            }
        }

        /**
         * withLast gives back the extended list, which is stored back into parameters before the
         * new type is parented.
         */
        public void addParameter(STType type){
            parameters = parameters.withLast(type);
            type.setParent(this);
        }

        @Override
        public FList<STNode> getChildren() {
            // Return type comes first, then the parameters in order; a missing return type is left
            // out rather than listed.
            FList<STNode> list = FTreeList.emptyList();
            if (returnType != null) {
                list = list.withLast(returnType);
            }
            return list.concat(parameters);
        }

        @Override
        public <E> E accept(Visitor<E> visitor) {
            return visitor.visit(this);
        }

        @Override
        public STType clone(){
            return clone(new STFunctionPointerType(getSourceInfo()));
        }

        @Override
        protected STType clone(STNode node){
            STFunctionPointerType type = (STFunctionPointerType)node;
            super.clone(type);
            // returnType must be non-null here, because its clone is taken without a check.
            type.setReturnType(returnType.clone());
            for(STType parameter: parameters){
                // The copy's parameter list starts empty, so adding each clone in turn keeps the
                // original order and parents each one to the copy.
                type.addParameter(parameter.clone());
            }
            return type;
        }
    }
}
