/*
 * Builds one fixed unit that STWriterTest compares with its SAMPLE text and that other tests
 * clone, walk and navigate, so any change here changes their expected results. Nodes are created
 * with their positions, filled, then attached to their parent; names used by calls, gotos and
 * overrides are plain strings.
 */
package com.renriza.frontend.nst.nodes;

import com.renriza.frontend.nst.NSTModifiers;
import com.renriza.frontend.nst.NSTOperators;
import com.renriza.frontend.nst.SourceInfo;

import java.io.File;

/**
 * A small unit built as a front end would build it: a class with a field and an overriding method,
 * a function with a labelled if, a goto, a virtual and an indirect call and an allocation, a
 * prototype, a global and external declarations.
 */
class SampleUnit {

	static STCompilationUnit build() {
		// The language c and the path /src/a.c become the #source-type and #source-file header
		// lines.
		STCompilationUnit unit = new STCompilationUnit(new SourceInfo(1, 1), "c", new File("/src/a.c"));

		STClassDecl point = new STClassDecl(new SourceInfo(1, 1));
		point.setName("Point");
		point.addExtends(new STType.STClassType("Shape"));
		STFieldDecl x = new STFieldDecl(new SourceInfo(2, 7));
		x.setName("x");
		// A type with an unknown position prints without a column marker, so the field shows only
		// its own.
		x.setType(STType.makePrimitiveInt(new SourceInfo()));
		point.addField(x);
		STFunDecl get = new STFunDecl(new SourceInfo(3, 7));
		get.setName("Point.get");
		get.setSimpleName("get");
		get.setModifiers(NSTModifiers.Public);
		get.setReturnType(STType.makePrimitiveInt(new SourceInfo()));
		// The override is a plain name and prints after :overrides: on the method signature.
		get.addOverride("Shape.get");
		STBlock getBody = new STBlock(new SourceInfo(3, 13));
		STReturnStmt ret = new STReturnStmt(new SourceInfo(4, 3));
		ret.setExpression(new STVarAccess(new SourceInfo(4, 10), "x"));
		getBody.add(ret);
		get.addBlock(getBody);
		point.addFunDecl(get);
		unit.add(point);

		STFunDecl main = new STFunDecl(new SourceInfo(7, 6));
		main.setName("main");
		main.setSimpleName("main");
		main.setReturnType(STType.makePrimitiveVoid(new SourceInfo()));
		main.addParameter(new STVarDecl(new SourceInfo(7, 15), "n", STType.makePrimitiveInt(new SourceInfo())));
		STBlock body = new STBlock(new SourceInfo(7, 18));
		main.addBlock(body);
		STIfElse test = new STIfElse(new SourceInfo(8, 3));
		// The goto in the then-branch names this label.
		test.setLabel("L");
		test.setPredicate(new STOpExp(new SourceInfo(8, 9), NSTOperators.LessThan,
				new STVarAccess(new SourceInfo(8, 7), "n"), STLiteralExp.create(new SourceInfo(8, 11), 3)));
		STBlock then = new STBlock(new SourceInfo(8, 14));
		STFunCall draw = new STFunCall(new SourceInfo(9, 5));
		draw.setName("draw");
		// A virtual call prints with -~> instead of ->.
		draw.setVirtual();
		draw.addArgument(new STVarAccess(new SourceInfo(9, 10), "n"));
		then.add(draw);
		then.add(new STGoto(new SourceInfo(10, 5), "L"));
		test.setIfBody(then);
		STBlock otherwise = new STBlock(new SourceInfo(11, 10));
		otherwise.add(new STBreak(new SourceInfo(11, 12)));
		test.setElseBody(otherwise);
		body.add(test);
		// The pointer names proto, declared below, and the call prints as --> (-> proto)(...).
		STFunCall.Indirect call = new STFunCall.Indirect(new SourceInfo(12, 3));
		call.setPointer(new STFunIdentifier(new SourceInfo(12, 5), "proto"));
		call.addArgument(STLiteralExp.create(new SourceInfo(12, 12), "hi"));
		body.add(call);
		STAssignmentStmt assign = new STAssignmentStmt(new SourceInfo(13, 5));
		assign.setLeft(new STVarAccess(new SourceInfo(13, 3), "g"));
		STAllocation alloc = new STAllocation(new SourceInfo(13, 7));
		// The single index n is printed inside the brackets after the element type.
		alloc.setType(new STType.STArrayType(new SourceInfo(), STType.makePrimitiveInt(new SourceInfo())));
		alloc.addIndex(new STVarAccess(new SourceInfo(13, 15), "n"));
		assign.setRight(alloc);
		body.add(assign);
		unit.add(main);

		// No return type or body is set, so the writer prints :anytype: and ends the declaration
		// with a semicolon.
		STFunDecl proto = new STFunDecl(new SourceInfo(16, 6));
		proto.setName("proto");
		proto.setSimpleName("proto");
		proto.addParameter(new STVarDecl(new SourceInfo(16, 18), "s", new STType.STClassType("String")));
		unit.add(proto);

		STVarDecl g = new STVarDecl(new SourceInfo(18, 1), "g",
				new STType.STPointerType(new SourceInfo(), STType.makePrimitiveInt(new SourceInfo())));
		unit.add(g);

		// External declarations carry no positions and print after a #NO-SOURCE-INFO line, with
		// the class Shape before exit.
		STExternalDeclarations ext = new STExternalDeclarations();
		STFunDecl exit = new STFunDecl("exit");
		exit.setSimpleName("exit");
		exit.setModifiers(NSTModifiers.Extern);
		ext.addFunction(exit);
		STClassDecl shape = new STClassDecl(new SourceInfo());
		shape.setName("Shape");
		shape.addModifiers(NSTModifiers.Abstract);
		ext.addClass(shape);
		unit.setExternalDeclarations(ext);
		return unit;
	}
}
