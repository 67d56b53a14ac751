/*
 * Checks the Walker's visiting order over SampleUnit, the default routing of Visitor overloads,
 * and upward navigation from a node to its enclosing block, function and class.
 */
package com.renriza.frontend.nst.nodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.renriza.frontend.nst.SourceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class STTraversalTest {

	/**
	 * Records each node's simple class name before Walker's own visit goes on into its children,
	 * giving a pre-order list.
	 */
	private static class Collector extends Walker {
		final List<String> seen = new ArrayList<String>();

		@Override
		public Void visit(STNode node) {
			seen.add(node.getClass().getSimpleName());
			return super.visit(node);
		}
	}

	@Test
	void walkerVisitsEveryNodeDepthFirst() {
		Collector walker = new Collector();
		SampleUnit.build().accept(walker);
		// The unit visits functions, then classes, then globals, then external declarations,
		// whatever order they were added in. Literals show as Integer and String, an assignment's
		// right side comes before its left, and an indirect call's argument comes before its
		// pointer.
		assertEquals(List.of("STCompilationUnit",
				"STFunDecl", "STPrimitiveType", "STVarDecl", "STPrimitiveType", "STBlock",
				"STIfElse", "STOpExp", "STVarAccess", "Integer",
				"STBlock", "STFunCall", "STVarAccess", "STGoto", "STBlock", "STBreak",
				"Indirect", "String", "STFunIdentifier",
				"STAssignmentStmt", "STAllocation", "STArrayType", "STPrimitiveType", "STVarAccess", "STVarAccess",
				"STFunDecl", "STAnyType", "STVarDecl", "STClassType",
				"STClassDecl", "STFunDecl", "STPrimitiveType", "STBlock", "STReturnStmt", "STVarAccess",
				"STFieldDecl", "STPrimitiveType", "STClassType",
				"STVarDecl", "STPointerType", "STPrimitiveType",
				"STExternalDeclarations", "STClassDecl", "STFunDecl", "STAnyType"), walker.seen);
	}

	@Test
	void walkerAcceptsUnitWithoutExternalDeclarations() {
		Collector walker = new Collector();
		new STCompilationUnit(new SourceInfo(), "c", new File("a.c")).accept(walker);
		// A unit with no external declarations yields only itself.
		assertEquals(List.of("STCompilationUnit"), walker.seen);
	}

	@Test
	void overridingOneFamilyOverloadHandlesTheWholeFamily() {
		Visitor<String> types = new Visitor<String>() {
			@Override
			public String visit(STType type) {
				return "type";
			}
		};
		Visitor<String> statements = new Visitor<String>() {
			@Override
			public String visit(STStatement statement) {
				return "statement";
			}
		};
		Visitor<String> expressions = new Visitor<String>() {
			@Override
			public String visit(STExpression expression) {
				return "expression";
			}
		};
		// Overriding one family overload catches every subclass of that family, including nested
		// types such as STClassType and STAnyType.
		assertEquals("type", new STType.STClassType("A").accept(types));
		assertEquals("type", new STType.STAnyType().accept(types));
		assertEquals("statement", new STWhileStmt(new SourceInfo()).accept(statements));
		assertEquals("statement", new STBlock().accept(statements));
		assertEquals("expression", new STFunCall.Indirect(new SourceInfo()).accept(expressions));
		assertEquals("expression", STLiteralExp.create('c').accept(expressions));
		// STCatch is not routed to the statement overload here, so the default result null comes
		// back.
		assertNull(new STCatch().accept(statements));
	}

	@Test
	void navigatesToEnclosingBlockFunctionAndClass() {
		STCompilationUnit unit = SampleUnit.build();
		STClassDecl point = unit.getClasses().get(0);
		STReturnStmt ret = (STReturnStmt) point.getFunction("get").getBody().getFirst();
		STNode x = ret.getExpression();
		assertSame(ret, x.getParent());
		assertSame(point.getFunction("get").getBody(), x.getEnclosingBlock());
		assertSame(point.getFunction("get"), x.getEnclosingFunction());
		assertSame(point, x.getEnclosingClass());
		assertSame(unit, point.getParent());
		// A top-level class has no enclosing class, and a function does not count as its own
		// enclosing function.
		assertNull(point.getEnclosingClass());
		assertNull(unit.getFunctions().get(0).getEnclosingFunction());
	}
}
