/*
 * Builds the tree bottom-up from constructors and setters, giving each node a fixed line and
 * column, then hands the finished unit to STWriter twice. The unit holds the class Counter with
 * field count and method step, a free function log that step calls by name, and a global limit.
 * Statements print in the order they were added to each block.
 */
import com.renriza.frontend.nst.NSTModifiers;
import com.renriza.frontend.nst.NSTOperators;
import com.renriza.frontend.nst.SourceInfo;
import com.renriza.frontend.nst.nodes.STAssignmentStmt;
import com.renriza.frontend.nst.nodes.STBlock;
import com.renriza.frontend.nst.nodes.STClassDecl;
import com.renriza.frontend.nst.nodes.STCompilationUnit;
import com.renriza.frontend.nst.nodes.STFieldDecl;
import com.renriza.frontend.nst.nodes.STFunCall;
import com.renriza.frontend.nst.nodes.STFunDecl;
import com.renriza.frontend.nst.nodes.STIfElse;
import com.renriza.frontend.nst.nodes.STLiteralExp;
import com.renriza.frontend.nst.nodes.STOpExp;
import com.renriza.frontend.nst.nodes.STReturnStmt;
import com.renriza.frontend.nst.nodes.STType;
import com.renriza.frontend.nst.nodes.STVarAccess;
import com.renriza.frontend.nst.nodes.STVarDecl;
import com.renriza.frontend.nst.nodes.STWriter;

import java.io.File;

/**
 * Builds a small unit with source positions and prints it in the NST text format, first with the
 * position markers and then without them.
 */
public class PrintTree {

	public static void main(String[] args) {
		// The language string and the file given here become the unit's header lines in the
		// writer's output.
		STCompilationUnit unit = new STCompilationUnit(new SourceInfo(1, 1), "java", new File("Counter.java"));

		STClassDecl counter = new STClassDecl(new SourceInfo(1, 1));
		counter.setName("Counter");
		counter.addModifiers(NSTModifiers.Public);
		STFieldDecl count = new STFieldDecl(new SourceInfo(2, 15));
		count.setName("count");
		count.setType(STType.makePrimitiveInt(new SourceInfo(2, 11)));
		count.addModifiers(NSTModifiers.Private);
		counter.addField(count);

		STFunDecl step = new STFunDecl(new SourceInfo(3, 16));
		// The qualified name goes to setName and the bare name to setSimpleName; the writer prints
		// both, in the form Counter.step(...): "step".
		step.setName("Counter.step");
		step.setSimpleName("step");
		step.setModifiers(NSTModifiers.Public);
		step.setReturnType(STType.makePrimitiveInt(new SourceInfo(3, 12)));
		step.addParameter(new STVarDecl(new SourceInfo(3, 25), "by", STType.makePrimitiveInt(new SourceInfo(3, 21))));
		STBlock body = new STBlock(new SourceInfo(3, 29));
		step.addBlock(body);

		body.add(new STVarDecl(new SourceInfo(4, 13), "next", STType.makePrimitiveInt(new SourceInfo(4, 9))));
		STAssignmentStmt assign = new STAssignmentStmt(new SourceInfo(5, 14));
		assign.setLeft(new STVarAccess(new SourceInfo(5, 9), "next"));
		// STOpExp takes the position, the operator, then the left and right operands, so this
		// builds count + by.
		assign.setRight(new STOpExp(new SourceInfo(5, 22), NSTOperators.Add,
				new STVarAccess(new SourceInfo(5, 16), "count"), new STVarAccess(new SourceInfo(5, 24), "by")));
		body.add(assign);

		STIfElse check = new STIfElse(new SourceInfo(6, 9));
		check.setPredicate(new STOpExp(new SourceInfo(6, 18), NSTOperators.GreaterThan,
				new STVarAccess(new SourceInfo(6, 13), "next"), STLiteralExp.create(new SourceInfo(6, 20), 100)));
		STBlock then = new STBlock(new SourceInfo(6, 25));
		// The call names log as a string only; the declaration of log is added to the unit further
		// down.
		STFunCall log = new STFunCall(new SourceInfo(7, 13));
		log.setName("log");
		log.addArgument(STLiteralExp.create(new SourceInfo(7, 17), "overflow"));
		then.add(log);
		check.setIfBody(then);
		STBlock otherwise = new STBlock(new SourceInfo(8, 16));
		STAssignmentStmt store = new STAssignmentStmt(new SourceInfo(9, 19));
		store.setLeft(new STVarAccess(new SourceInfo(9, 13), "count"));
		store.setRight(new STVarAccess(new SourceInfo(9, 21), "next"));
		otherwise.add(store);
		check.setElseBody(otherwise);
		body.add(check);

		STReturnStmt ret = new STReturnStmt(new SourceInfo(11, 9));
		ret.setExpression(new STVarAccess(new SourceInfo(11, 16), "count"));
		body.add(ret);
		// The method joins the class only after its body is complete.
		counter.addFunDecl(step);
		unit.add(counter);

		STFunDecl logDecl = new STFunDecl(new SourceInfo(14, 13));
		logDecl.setName("log");
		logDecl.setSimpleName("log");
		logDecl.setReturnType(STType.makePrimitiveVoid(new SourceInfo(14, 8)));
		logDecl.addParameter(new STVarDecl(new SourceInfo(14, 24), "message",
				new STType.STClassType(new SourceInfo(14, 17), "String")));
		unit.add(logDecl);

		// Added straight to the unit, the variable becomes a global declaration beside the class
		// and the function.
		unit.add(new STVarDecl(new SourceInfo(16, 5), "limit", STType.makePrimitiveInt(new SourceInfo(16, 1))));

		System.out.println(new STWriter().visit(unit));
		// setShowSourceInfo returns the writer, so visit chains on it; this second print drops the
		// source-line and column markers.
		System.out.println(new STWriter().setShowSourceInfo(false).visit(unit));
	}
}
