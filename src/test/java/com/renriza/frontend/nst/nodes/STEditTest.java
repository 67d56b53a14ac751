/*
 * Exercises the editing methods of blocks, class declarations, units, function declarations and
 * calls, checking node order through each node's string form and parent links after each edit.
 */
package com.renriza.frontend.nst.nodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ergy.fset.FList;
import com.renriza.frontend.nst.SourceInfo;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

class STEditTest {

	private static STVarAccess var(String name) {
		return new STVarAccess(new SourceInfo(), name);
	}

	/**
	 * Joins each node's string form; an STVarAccess prints its name, so a block of a, b and c
	 * reads abc.
	 */
	private static String names(FList<? extends STNode> nodes) {
		StringBuilder sb = new StringBuilder();
		for (STNode n : nodes) {
			sb.append(n);
		}
		return sb.toString();
	}

	private static STFunDecl fun(String name) {
		STFunDecl f = new STFunDecl(name);
		f.setSimpleName(name);
		return f;
	}

	@Test
	void editsBlockBody() {
		STBlock block = new STBlock();
		STVarAccess a = var("a"), b = var("b"), c = var("c"), d = var("d");
		block.add(b);
		block.addFront(a);
		block.add(d);
		block.addBefore(d, c);
		// The body grows as [b], [a, b], [a, b, d], [a, b, c, d] and finally [a, b, c, d, e].
		block.addAfter(d, var("e"));
		FList<STNode> earlier = block.getBody();
		assertEquals("abcde", names(block.getBody()));
		assertSame(c, block.getNext(b));
		assertNull(block.getNext(block.getLast()));
		assertSame(block, c.getParent());

		block.removeLast();
		block.remove(a);
		block.replaceChild(c, var("x"));
		assertEquals("bxd", names(block.getBody()));
		// The list taken before the edits still reads abcde, so edits replace the body list
		// instead of changing it.
		assertEquals("abcde", names(earlier));

		// The last node is d, an expression, so the visitor's expression overload wraps a clone of
		// it in a return.
		block.replaceLastStatement(new Visitor<STNode>() {
			@Override
			public STNode visit(STExpression last) {
				STReturnStmt ret = new STReturnStmt();
				ret.setExpression(last.clone());
				return ret;
			}
		});
		assertEquals("return d", block.getLast().toString());

		STBlock inner = new STBlock();
		inner.add(var("y"));
		block.addFront(inner);
		block.removeAll(List.of(b, block.getLast()));
		// The body is now [inner, x]; getFirst looks into the leading block and returns y, while
		// getBody().get(0) is inner itself.
		assertSame(inner.getFirst(), block.getFirst());
		STGoto jump = new STGoto(new SourceInfo(), "L");
		block.add(jump);
		jump.removeFromBlock();
		assertEquals(2, block.getChildCount());
		assertSame(inner, block.getBody().get(0));
		assertEquals("x", block.getBody().get(1).toString());
	}

	@Test
	void editsClassDeclaration() {
		STClassDecl cls = new STClassDecl(new SourceInfo());
		STFunDecl first = fun("f"), second = fun("g"), replacement = fun("f");
		cls.addFunDecl(first);
		cls.addFunDecl(second);
		// A second function named f takes the place of the first and goes to the end, whereas
		// addFunction below adds a duplicate g and lookup still returns the earlier one.
		cls.addFunDecl(replacement);
		assertEquals(List.of(second, replacement), cls.getFunDecls());
		cls.addFunction(fun("g"));
		assertEquals(3, cls.getFunDecls().size());
		assertSame(second, cls.getFunction("g"));
		assertTrue(cls.containsFun("f") && cls.containsFun(fun("g")));
		assertFalse(cls.containsFun("h"));

		STFieldDecl x = new STFieldDecl(new SourceInfo()), again = new STFieldDecl(new SourceInfo());
		x.setName("x");
		again.setName("x");
		cls.addField(x);
		// A field whose name is already present is not added, yet containsField still reports it.
		cls.addField(again);
		assertSame(x, cls.getField("x"));
		assertEquals(1, cls.getFieldDecls().size());
		assertTrue(cls.containsField(again));
		assertSame(cls, x.getParent());
	}

	@Test
	void editsUnitFunctionAndCall() {
		STCompilationUnit unit = new STCompilationUnit(new SourceInfo(), "c", new File("a.c"));
		STFunDecl f = fun("f");
		STClassDecl cls = new STClassDecl(new SourceInfo());
		unit.add(f);
		unit.add(cls);
		unit.removeFunction(f);
		unit.remove(cls);
		assertTrue(unit.getFunctions().isEmpty() && unit.getClasses().isEmpty());

		STVarDecl a = new STVarDecl(new SourceInfo(), "a"), b = new STVarDecl(new SourceInfo(), "b");
		f.addParameter(b);
		f.pushArg(a);
		assertSame(a, f.getParameter(0));
		assertSame(b, f.getParameter("b"));
		assertNull(f.getParameter(2));
		f.popArg();
		assertEquals(List.of(b), f.getParameters());

		STFunCall call = new STFunCall();
		call.setName("g");
		call.addArgument(var("b"));
		call.addArgumentStart(var("a"));
		// Arguments go [b], [a, b], [a, x], [y, x]; setArgument takes the node first while
		// replaceArgument takes the index first.
		call.setArgument(var("x"), 1);
		call.replaceArgument(0, var("y"));
		assertEquals("g(y, x)", call.toString());
		assertSame(call, call.getArgument(1).getParent());
	}
}
