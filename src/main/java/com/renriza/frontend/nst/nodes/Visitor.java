/*
 * Supplies a default visit method for each syntax-tree node type. Each overload casts its argument
 * to the parent node type and calls that overload, so every call climbs a chain that ends at
 * visit(STNode), which returns null. A subclass that overrides a general overload, such as
 * visit(STStatement), handles every kind of node below it unless a more specific overload is also
 * overridden.
 */
package com.renriza.frontend.nst.nodes;

/**
 * Result is the value type that every visit returns. Walker uses Void.
 */
public class Visitor <Result> {

	/**
	 * This is the end of every chain. Java picks the overload from the argument's static type, so
	 * a caller holding only an STNode reference reaches this method directly.
	 */
	public Result visit(STNode node){ return null; }

	public Result visit(STExpression exp){  
		// The cast is what selects the parent overload; without it the call would recurse into
		// this same method.
		return visit((STNode)exp); 	
	}

	public Result visit(STDecl stc){ 
		return visit((STNode)stc);		
	}

	public Result visit(STAllocation stc){  
		return visit((STExpression)stc);	
	}

	public Result visit(STTypeCast stc){  
		return visit((STExpression)stc); 	
	}

	public Result visit(STArrayAccess stc){ 
		return visit((STExpression)stc); 	
	}

	public Result visit(STMapAccess stc){
		return visit((STExpression)stc);
	}	

	public Result visit(STStatement stc){ 
		return visit((STNode)stc); 	
	}

	public Result visit(STAssignmentStmt stc){  
		return visit((STStatement)stc);		
	}

	public Result visit(STGoto stc){  
		return visit((STStatement)stc);		
	}

	public Result visit(STNoOpStmt stc){  
		return visit((STStatement)stc);  	
	}

	public Result visit(STBlock stc){  
		return visit((STStatement)stc);  	
	}

	public Result visit(STBreak stc){  
		return visit((STStatement)stc);  
	}

	public Result visit(STCallStmt stc){  
		return visit((STStatement)stc); 	
	}  

	/**
	 * Class declarations go straight to STNode, not through visit(STDecl).
	 */
	public Result visit(STClassDecl stc){  
		return visit((STNode)stc); 	
	}

	public Result visit(STCompilationUnit stc){
		return visit((STNode)stc); 
	}

	public Result visit(STContinue stc){  
		return visit((STStatement)stc);  	
	}

	public Result visit(STFieldDecl stc){  
		return visit((STDecl)stc); 	
	}

	public Result visit(STFunCall stc){  
		return visit((STExpression)stc);     	
	}

	/**
	 * The chain runs Indirect, then STFunCall, then STExpression, then STNode, so overriding
	 * visit(STFunCall) also covers indirect calls.
	 */
	public Result visit(STFunCall.Indirect stc){  
		return visit((STFunCall)stc);   
	}

	public Result visit(STFunDecl stc){ 
		return visit((STDecl)stc); 	
	}

	public Result visit(STConditional stc){  
		return visit((STStatement)stc);    	
	}

	/**
	 * The chain runs STIfElse, then STConditional, then STStatement, then STNode. While loops also
	 * pass through STConditional.
	 */
	public Result visit(STIfElse stc){  
		return visit((STConditional)stc);
	}

	public Result visit(STOpExp stc){  
		return visit((STExpression)stc); 	
	}

	public Result visit(STReturnStmt stc){  
		return visit((STStatement)stc);    	
	}

	public Result visit(STThrow stc){  
		return visit((STStatement)stc);	
	}

	public Result visit(STType stc){  
		return visit((STNode)stc); 	
	}
	
	public Result visit(STType.STClassType stc){  
		return visit((STType)stc); 	
	}

	public Result visit(STType.STPrimitiveType stc){  
		return visit((STType)stc); 	
	}

	public Result visit(STType.STPointerType stc){  
		return visit((STType)stc); 	
	}

	public Result visit(STType.STAnyType stc){  
		return visit((STType)stc);   	
	}

	public Result visit(STType.STFunctionPointerType stc){  
		return visit((STType)stc); 	
	}

	public Result visit(STType.STArrayType stc){  
		return visit((STType)stc); 	
	}

	public Result visit(STLocation stc){  
		return visit((STExpression)stc);  	
	}

	/**
	 * Variable, field and static field accesses all pass through visit(STLocation) before the
	 * expression overload.
	 */
	public Result visit(STVarAccess stc){  
		return visit((STLocation)stc); 	
	}

	public Result visit(STFieldAccess stc){  
		return visit((STLocation)stc);   	
	}

	public Result visit(STStaticFieldAccess stc){ 
		return visit((STLocation)stc); 	
	}

	public Result visit(STVarDecl stc){  
		return visit((STDecl)stc); 	
	}

	public Result visit(STWhileStmt stc){  
		return visit((STConditional)stc);    	
	}

	public Result visit(STDereference stc){  
		return visit((STExpression)stc);   
	}

	/**
	 * Each literal kind goes directly to visit(STExpression); no overload is shared by all
	 * literals.
	 */
	public Result visit(STLiteralExp.String stc){  
		return visit((STExpression)stc);
	}

	public Result visit(STLiteralExp.Long stc){
		return visit((STExpression)stc); 
	}

	public Result visit(STLiteralExp.Integer stc){ 
		return visit((STExpression)stc); 	
	}

	public Result visit(STLiteralExp.Character stc){  
		return visit((STExpression)stc); 	
	}

	public Result visit(STLiteralExp.Boolean stc){
		return visit((STExpression)stc);
	}

	public Result visit(STLiteralExp.Double stc){ 
		return visit((STExpression)stc); 	
	}

	public Result visit(STLiteralExp.Null stc){  
		return visit((STExpression)stc);   
	}
	
	public Result visit(STFunIdentifier stc){  
		return visit((STExpression)stc); 	
	}

	public Result visit(STTry stc){  
		return visit((STStatement)stc);    	
	}

	/**
	 * Catch and finally nodes skip visit(STStatement) and go straight to STNode.
	 */
	public Result visit(STCatch stc){  
		return visit((STNode)stc);
	}

	public Result visit(STFinally stc){ 
		return visit((STNode)stc); 	
	}

	public Result visit(STExternalDeclarations stc){
		return visit((STNode)stc);
	}
}
