/*
 * Compares STWriter output with expected NST text: a whole SampleUnit with position markers, then
 * statements, expressions, types and declarations with the markers hidden. The expected strings
 * fix the syntax, with keywords in colons, calls marked by arrows, escaped literals and bar-quoted
 * names.
 */
package com.renriza.frontend.nst.nodes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ergy.fset.FTreeList;
import com.renriza.frontend.nst.NSTModifiers;
import com.renriza.frontend.nst.NSTOperators;
import com.renriza.frontend.nst.SourceInfo;

import org.junit.jupiter.api.Test;

class STWriterTest {

	/**
	 * A #source-line line precedes a node with a known line, and #N# before a node gives its
	 * column. Method bodies print at top level while the class repeats only the signature, and
	 * external declarations follow a #NO-SOURCE-INFO line.
	 */
	static final String SAMPLE = String.join("\n",
			"#source-file /src/a.c",
			"#source-type c",
			"#source-line 3",
			"#7# :public: :int: Point.get(): \"get\" :overrides: Shape.get {",
			"#source-line 4",
			"  #3# :return: #10# x;",
			"",
			"}",
			"#source-line 7",
			"#6# :void: main(#15# :int: n): \"main\" {",
			"#source-line 8",
			"  #3# L:",
			"  :if: ((#7# n #9# :<: #11# 3)){",
			"#source-line 9",
			"    #5# #5# -~> draw(#10# n);",
			"#source-line 10",
			"    #5# :goto: L;",
			"  } :else: {",
			"#source-line 11",
			"    #12# :break:;",
			"  }",
			"",
			"#source-line 12",
			"  #3# #3# --> (-> proto)(#12# \"hi\");",
			"#source-line 13",
			"  #5# #3# g #5# :=: :new: :int:[#15# n];",
			"",
			"}",
			"#source-line 16",
			"#6# :anytype: proto(#18# String s): \"proto\";",
			"",
			"#source-line 18",
			":int::*: g",
			"#source-line 1",
			"#1# :class: Point :extends: Shape : \"Point\" {",
			"  :public: :int: Point.get(): \"get\" :overrides: Shape.get;",
			"  #7# :int: x;",
			"}",
			"#NO-SOURCE-INFO",
			":extern: :anytype: exit(): \"exit\"",
			":abstract: :class: Shape: \"Shape\" {",
			"}",
			"");

	/**
	 * Hides the markers so expectations show only the syntax.
	 */
	private static String write(STNode node) {
		return node.accept(new STWriter().setShowSourceInfo(false));
	}

	private static STVarAccess var(String name) {
		return new STVarAccess(new SourceInfo(), name);
	}

	@Test
	void writesWholeUnit() {
		assertEquals(SAMPLE, new STWriter().visit(SampleUnit.build()));
	}

	@Test
	void writesStatementsWithTheirTerminators() {
		STBlock outer = new STBlock();
		outer.setFoldable(false);
		outer.setLabel("top");
		STWhileStmt loop = new STWhileStmt(new SourceInfo());
		loop.setPredicate(STLiteralExp.create(true));
		STBlock loopBody = new STBlock();
		loopBody.add(new STContinue(new SourceInfo()));
		loopBody.add(new STBreak(new SourceInfo()));
		loop.setBody(loopBody);
		outer.add(loop);
		STTry attempt = new STTry();
		attempt.getBody().add(new STThrow(new SourceInfo(), var("e")));
		STCatch handler = new STCatch();
		handler.setException(new STVarDecl(new SourceInfo(), "e", new STType.STClassType("Error")));
		handler.getBody().add(new STReturnStmt());
		attempt.addCatch(handler);
		STFinally last = new STFinally();
		last.getBody().add(new STGoto(new SourceInfo(), "top"));
		attempt.setFinally(last);
		outer.add(attempt);
		// The label prints on its own line before the braces, and :catch: takes the declaration of
		// the caught variable in parentheses.
		assertEquals(String.join("\n",
				"top:",
				"{",
				"  :while: (:true:){",
				"    :continue:;",
				"    :break:;",
				"  }",
				"",
				"  :try: {",
				"    :throw: e;",
				"  } :catch: (Error e){",
				"    :return:;",
				"  } :finally: {",
				"    :goto: top;",
				"  }",
				"}",
				""), write(outer));
	}

	@Test
	void writesExpressions() {
		assertEquals("(:!: a)", write(new STOpExp(new SourceInfo(), NSTOperators.Not, var("a"))));
		assertEquals("(a :>>>: 2)", write(new STOpExp(new SourceInfo(), NSTOperators.Bwrshift, var("a"),
				STLiteralExp.create(2))));
		// Inside string literals the quote, backslash and newline get backslash escapes and the
		// non-ASCII letter becomes a Unicode escape.
		assertEquals("\"a\\\"b\\\\\\n\\u00e9\"", write(STLiteralExp.create("a\"b\\\n\u00e9")));
		assertEquals("'\\''", write(STLiteralExp.create('\'')));
		// A char literal escapes the single quote but leaves the double quote as is.
		assertEquals("'\"'", write(STLiteralExp.create('"')));
		assertEquals("7 2.5 :false: :null:", write(STLiteralExp.create(new SourceInfo(), 7L)) + " "
				+ write(STLiteralExp.create(new SourceInfo(), 2.5)) + " " + write(STLiteralExp.create(false)) + " "
				+ write(STLiteralExp.create()));
		// Names made of letters, digits, dots, dollar signs and underscores print bare; a space, a
		// leading caret or a non-ASCII letter puts the name between bars, where backslash and bar
		// are escaped with a backslash.
		assertEquals("a.b$c_1 |a b| |^up| |x\\\\\\|y| |\u00e9|",
				write(var("a.b$c_1")) + " " + write(var("a b")) + " " + write(var("^up")) + " "
						+ write(var("x\\|y")) + " " + write(var("\u00e9")));
		// A field access prints its type in brackets and dereferences its base, as in (:*: p) :.:
		// f.
		assertEquals("[:anytype:] (:*: p) :.: f",
				write(new STFieldAccess(new SourceInfo(), var("p"), "f", new STType.STAnyType())));
		assertEquals("[Math] PI", write(new STStaticFieldAccess(new SourceInfo(), "PI",
				new STType.STClassType("Math"))));
		STArrayAccess element = new STArrayAccess();
		element.setBase(var("a"));
		element.setIndex(STLiteralExp.create(0));
		STMapAccess entry = new STMapAccess();
		entry.setBase(var("m"));
		entry.setIndex(STLiteralExp.create("k"));
		// Array indexes use square brackets and map keys use braces, each after a parenthesised
		// base.
		assertEquals("((a)[0]) (m){\"k\"}", write(element) + " " + write(entry));
		assertEquals("< :long: > a", write(new STTypeCast(new SourceInfo(), STType.makePrimitiveLong(new SourceInfo()),
				var("a"))));
		STAllocation object = new STAllocation();
		object.setType(new STType.STClassType("Point"));
		assertEquals(":new: Point()", write(object));
		assertEquals(":*: p", write(new STDereference(new SourceInfo(), var("p"))));
		STFunCall call = new STFunCall();
		call.setName("f");
		call.addArgument(var("a"));
		call.addArgument(new STFunIdentifier(new SourceInfo(), "g"));
		// A direct call prints -> before its name, and a function identifier passed as an argument
		// prints the same way.
		assertEquals("-> f(a, -> g)", write(call));
	}

	@Test
	void writesArrayAllocationWithoutDimensions() {
		STAllocation array = new STAllocation();
		array.setType(new STType.STArrayType(new SourceInfo(), STType.makePrimitiveInt(new SourceInfo())));
		// With no index added, the array allocation prints empty brackets.
		assertEquals(":new: :int:[]", write(array));
	}

	@Test
	void writesTypesAndDeclarations() {
		STType.STFunctionPointerType callback = new STType.STFunctionPointerType(new SourceInfo(),
				STType.makePrimitiveVoid(new SourceInfo()), FTreeList.<STType> emptyList());
		callback.addParameter(new STType.STPointerType(new SourceInfo(), STType.makePrimitiveChar(new SourceInfo())));
		callback.addParameter(new STType.STAnyType());
		// A function pointer type prints its return type, its parameter types in parentheses, then
		// :*:.
		assertEquals(":void: (:char::*:, :anytype:) :*:", write(callback));
		assertEquals("Node[] list", write(new STVarDecl(new SourceInfo(), "list",
				new STType.STArrayType(new SourceInfo(), new STType.STClassType("Node")))));
		STFieldDecl field = new STFieldDecl(new SourceInfo());
		field.setName("count");
		field.setType(STType.makePrimitiveShort(new SourceInfo()));
		field.addModifiers(NSTModifiers.Volatile, NSTModifiers.Static, NSTModifiers.Protected);
		// Modifiers added as volatile, static, protected print as protected, static, volatile, so
		// print order does not follow insertion.
		assertEquals(":protected: :static: :volatile: :short: count", write(field));
	}

	@Test
	void sourceInfoCanBeHiddenAndUnknownPositionsPrintNoMarker() {
		STCompilationUnit unit = SampleUnit.build();
		String hidden = new STWriter().setShowSourceInfo(false).visit(unit);
		// Stripping every #source-line line and every column marker from SAMPLE gives the hidden
		// form; #NO-SOURCE-INFO matches neither pattern and stays.
		assertEquals(SAMPLE.replaceAll("#source-line \\d+\n", "").replaceAll("#\\d+# ", ""), hidden);

		STBlock block = new STBlock();
		block.add(new STReturnStmt());
		block.add(new STReturnStmt(new SourceInfo(5, 3)));
		STVarAccess bare = new STVarAccess();
		bare.setName("b");
		block.add(bare);
		// Only the node with a known position gets markers; the no-argument constructors leave the
		// first return and the variable access without one.
		assertEquals(":return:;\n#source-line 5\n#3# :return:;\nb;\n",
				new STWriter().visit(block));
	}
}
