/*
 * Checks that clone makes a separate tree: the same printed text, parent links that point into the
 * copy, and labels, initializers and annotations carried across.
 */
package com.renriza.frontend.nst.nodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.renriza.frontend.nst.SourceInfo;
import com.renriza.frontend.nst.util.AnnotationKey;

import java.util.Map;

import org.junit.jupiter.api.Test;

class STCloneTest {

	@Test
	void cloneOfUnitPrintsAsOriginalAndHasItsOwnParents() {
		STCompilationUnit unit = SampleUnit.build();
		STCompilationUnit copy = unit.clone();
		assertEquals(new STWriter().visit(unit), new STWriter().visit(copy));

		STFunDecl main = copy.getFunctions().get(0);
		STIfElse test = (STIfElse) main.getBody().getStatements().get(0);
		// The statement's enclosing function is the copied main, so the copy's parent links lead
		// back into the copy.
		assertSame(main, test.getIfBody().getFirst().getEnclosingFunction());
		assertSame(copy, copy.getExternalDeclarations().getParent());
		assertSame(copy.getClasses().get(0), copy.getClasses().get(0).getFunDecls().get(0).getParent());
	}

	@Test
	void cloneKeepsLabelsOfEveryStatement() {
		STWhileStmt loop = new STWhileStmt(new SourceInfo());
		loop.setLabel("again");
		STNoOpStmt nothing = new STNoOpStmt();
		nothing.setLabel("skip");
		assertEquals("again", loop.clone().getLabel());
		assertEquals("skip", nothing.clone().getLabel());
	}

	@Test
	void cloneOfDeclarationParentsItsInitializer() {
		STVarDecl decl = new STVarDecl(new SourceInfo(), "a");
		decl.setInit(STLiteralExp.create(1));
		STVarDecl copy = decl.clone();
		assertSame(copy, copy.getInit().getParent());
	}

	@Test
	void cloneOfThrowWithoutExpressionHasNone() {
		// A throw built with a null expression clones without failing and keeps null.
		assertNull(new STThrow(new SourceInfo(), null).clone().getExpression());
	}

	@Test
	void annotationsAreReadReplacedAndCopiedOnlyWhenTheKeySaysSo() {
		AnnotationKey<String> kept = new AnnotationKey<String>("type");
		AnnotationKey<String> dropped = new AnnotationKey<String>("type", false);
		STVarAccess access = new STVarAccess(new SourceInfo(), "a");
		access.annotate(kept, "int");
		// The map taken here still reads int after the later annotate call, so it is not a live
		// view.
		Map<AnnotationKey<?>, Object> before = access.getAnnotations();
		access.annotate(new AnnotationKey<String>("type"), "long");
		access.annotate(dropped, "tmp");

		// A new key with the same name replaced the value, while the key made with false is a
		// separate entry, giving two entries from three calls.
		assertEquals("long", access.getAnnotation(kept));
		assertEquals("tmp", access.getAnnotation(dropped));
		assertEquals(Map.of(kept, "int"), before);
		assertEquals(2, access.getAnnotations().size());

		// Only the entry whose key was made without the false flag reaches the copy.
		STVarAccess copy = access.clone();
		assertEquals(Map.of(kept, "long"), copy.getAnnotations());
		assertNull(copy.getAnnotation(dropped));
	}
}
