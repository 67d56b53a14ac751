/*
 * Renders the NST as text: each visit returns the printed form of one node, and nested nodes are
 * printed by calling accept with this writer. One writer instance keeps an indentation level and a
 * flag for source markers. Bodies raise and lower the indentation around their contents, and the
 * flag switches the '#source-line' and '#col#' markers on or off. The compilation-unit visit is
 * the top entry point. It writes header lines, then function bodies, variables, class outlines and
 * external declarations. Helpers escape identifiers with pipes, escape string and character
 * literals with backslash sequences, and spell modifiers as colon-wrapped keywords.
 */
package com.renriza.frontend.nst.nodes;

import com.renriza.frontend.nst.NSTModifierSet;
import com.renriza.frontend.nst.NSTModifiers;
import com.renriza.frontend.nst.SourceInfo;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;

/**
 * This visitor prints the NST into its textual format. To configure its
 * behavior, override methods or call methods such as
 * {@link #setShowSourceInfo(boolean)}
 */
public class STWriter extends Visitor<String> {
  /**
   * Current nesting depth, read by tab(). Each incIndent must be paired with a decIndent after the
   * nested text is built, or every later line is shifted.
   */
  private int indents = 0;
  /**
   * On by default. When false, getLine and getColumn return empty strings, so the output has no
   * line or column markers.
   */
  private boolean showSourceInfo = true;

  public STWriter() {

  }

  /**
   * Returns this so the call can be chained right after the constructor.
   */
  public STWriter setShowSourceInfo(boolean aToShow) {
    showSourceInfo = aToShow;
    return this;
  }

  public boolean isSourceInfoEnabled() {
    return showSourceInfo;
  }

  public void incIndent() {
    indents = indents + 1;
  }

  public void decIndent() {
    indents = indents - 1;
  }

  /**
   * Builds two spaces per indentation level. A level of zero or below gives an empty string.
   */
  public String tab() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < indents; i++)
      sb.append("  ");
    return sb.toString();
  }

  /**
   * Fallback for any node type without its own print method. Printing such a node fails with its
   * text and class name, rather than silently emitting nothing.
   */
  public String visit(STNode n) {
    throw new RuntimeException("Unimplemented print method for '" + n + "' " + n.getClass().getName());
  }

  @Override
  public String visit(STType.STClassType node) {
    return identifier(node.getName());
  }

  /**
   * Letters, digits and the seven listed symbols may appear bare in an identifier. Any other code
   * point, such as a space, a pipe or a non-ASCII letter, forces the whole name to be escaped.
   */
  private static boolean shouldEscapeIdentifierChar(int c) {
    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
      return false;
    switch (c) {
      case '^':
      case '?':
      case '$':
      case '_':
      case '.':
      case '~':
      case '@':
        return false;
    }
    return true;
  }

  /**
   * Walks a string by Unicode code point, so a surrogate pair is tested as one character. It is
   * its own Iterable, so each instance serves a single for-each loop.
   */
  private static class CodePointIterator implements Iterator<Integer>, Iterable<Integer> {
    private final char[] chars;
    private int next;

    public CodePointIterator(CharSequence seq) {
      chars = seq.toString().toCharArray();
    }

    public boolean hasNext() {
      return next < chars.length;
    }

    public Integer next() {
      if (next > chars.length)
        throw new NoSuchElementException();
      // Reads a full code point at the current position and then advances by one or two chars,
      // depending on whether it is a surrogate pair.
      int cp = Character.codePointAt(chars, next);
      next += Character.charCount(cp);
      return cp;
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }

    public Iterator<Integer> iterator() {
      return this;
    }
  }

  /**
   * Returns the name unchanged unless it starts with '^' or holds a character rejected by
   * shouldEscapeIdentifierChar. An empty name is never escaped.
   */
  protected static String identifier(String name) {
    boolean escape = false;
    // '^' is allowed inside a name but not at its start, so a leading caret alone triggers
    // escaping: "^foo" becomes "|^foo|".
    if (name.length() > 0 && name.charAt(0) == '^')
      escape = true;
    for (int c : new CodePointIterator(name)) {
      if (shouldEscapeIdentifierChar(c)) {
        escape = true;
        break;
      }
    }
    if (escape) {
      // Backslashes are doubled before pipes are escaped, so the backslash added in front of a
      // pipe is not doubled again. For example, "a|b\c" becomes "|a\|b\\c|".
      String newName = name.replaceAll("\\\\", Matcher.quoteReplacement("\\\\"));
      newName = newName.replaceAll("\\|", Matcher.quoteReplacement("\\|"));
      return "|" + newName + "|";
    } else {
      return name;
    }
  }

  /**
   * Prints the return type, the parameter types in parentheses and the pointer marker. A function
   * returning T with parameters A and B prints as "T (A, B) :*:".
   */
  @Override
  public String visit(STType.STFunctionPointerType type) {
    StringBuilder sb = new StringBuilder();
    sb.append(type.getReturnType().accept(this));
    sb.append(" (");
    boolean firstTime = true;
    for (STType t : type.getParameters()) {
      if (!firstTime) {
        sb.append(", ");
      } else {
        firstTime = false;
      }
      sb.append(t.accept(this));
    }
    sb.append(')');
    sb.append(" :*:");
    return sb.toString();
  }

  @Override
  public String visit(STFunIdentifier node) {
    return "-> " + identifier(node.getName());
  }

  @Override
  public String visit(STType.STPrimitiveType type) {
    // Wraps the primitive type's name in colons, the same style used for keywords elsewhere in the
    // output.
    return ":" + type.getName() + ":";
  }

  @Override
  public String visit(STType.STAnyType type) {
    return ":anytype:";
  }

  @Override
  public String visit(STType.STArrayType node) {
    return node.getBase().accept(this) + "[]";
  }

  @Override
  public String visit(STType.STPointerType node) {
    return node.getBase().accept(this) + ":*:";
  }

  /**
   * Prints optional column marker, modifiers, type and escaped name, with no terminator. The class
   * visit appends ";\n" after each field.
   */
  @Override
  public String visit(STFieldDecl node) {
    StringBuilder sb = new StringBuilder();
    sb.append(getColumn(node));
    printModifiers(node.getModifiers(), sb);
    // Only adds the separating space when at least one modifier was printed, since printModifiers
    // adds no trailing space.
    if (!node.getModifiers().isEmpty())
      sb.append(' ');
    sb.append(node.getType().accept(this));
    sb.append(" ");
    sb.append(identifier(node.getName()));
    return sb.toString();
  }

  @Override
  public String visit(STArrayAccess sta) {
    // Both the base and the whole access are parenthesised, so nested accesses print as "((a)[i])"
    // and stay unambiguous.
    return "((" + sta.getBase().accept(this) + ")[" + sta.getIndex().accept(this) + "])";
  }

  /**
   * Map access uses braces around the key; unlike array access, the outer expression is not
   * wrapped in parentheses.
   */
  @Override
  public String visit(STMapAccess node) {
    return "(" + node.getBase().accept(this) + "){" + node.getIndex().accept(this) + "}";
  }

  @Override
  public String visit(STTypeCast node) {
    return "< " + node.getType().accept(this) + " > " + node.getExpression().accept(this);
  }

  @Override
  public String visit(STAllocation node) {
    StringBuilder sb = new StringBuilder();
    sb.append(":new: ");
    // Array allocations print the element type followed by one [expr] per dimension. With no
    // dimension expressions a single "[]" is printed. Any other type is printed as a constructor
    // call with "()".
    if (node.getType() instanceof STType.STArrayType) {
      sb.append(((STType.STArrayType) node.getType()).getBase().accept(this));
      if (node.getIndexes().isEmpty()) {
        sb.append("[]");
      } else {
        for (STExpression e : node.getIndexes()) {
          sb.append("[");
          sb.append(e.accept(this));
          sb.append("]");
        }
      }
    } else {
      sb.append(node.getType().accept(this));
      sb.append("()");
    }
    return sb.toString();
  }

  /**
   * Returns "#col# " with a trailing space, for example "#12# ". It returns an empty string when
   * markers are off, the node has no source info, or the column is -1.
   */
  private String getColumn(STNode node) {
    SourceInfo info = node.getSourceInfo();
    if (isSourceInfoEnabled() && info != null && info.getColumn() != -1)
      return "#" + info.getColumn() + "# ";

    return "";
  }

  @Override
  public String visit(STVarDecl decl) {
    StringBuilder sb = new StringBuilder();
    sb.append(decl.getType().accept(this));
    sb.append(" ");
    sb.append(identifier(decl.getName()));
    return sb.toString();
  }

  /**
   * Prints a full function: header, quoted simple name, optional override list and then either
   * ";\n" or a braced body printed one level deeper.
   */
  @Override
  public String visit(STFunDecl n) {
    StringBuilder sb = new StringBuilder();
    sb.append(getColumn(n));
    printModifiers(n.getModifiers(), sb);
    if (!n.getModifiers().isEmpty())
      sb.append(' ');
    sb.append(n.getReturnType().accept(this));
    sb.append(" ");
    sb.append(identifier(n.getName()));
    sb.append("(");
    boolean firstTime = true;
    for (STVarDecl var : n.getParameters()) {
      if (!firstTime) {
        sb.append(", ");
      } else {
        firstTime = false;
      }
      // Parameters get their own column markers here, unlike getFunctionSignature, which prints
      // the same header without any markers.
      sb.append(getColumn(var));
      sb.append(var.accept(this));
    }
    sb.append(")");
    sb.append(": ");
    sb.append('"');
    // The simple name goes through escapeString, so quotes and control characters inside it cannot
    // break the surrounding double quotes.
    sb.append(escapeString(n.getSimpleName()));
    sb.append('"');
    if (!n.getOverrides().isEmpty()) {
      sb.append(" :overrides: ");
      boolean firstOverride = true;
      for (String override : n.getOverrides()) {
        if (!firstOverride) {
          sb.append(", ");
        } else {
          firstOverride = false;
        }
        // Override names are written as given, without identifier or string escaping.
        sb.append(override);
      }
    }
    if (n.getBody() == null) {
      sb.append(";\n");
    } else {
      sb.append(" {");
      sb.append("\n");
      // The body is visited while the indentation is raised, so its lines are indented one level
      // relative to the braces.
      incIndent();
      sb.append(n.getBody().accept(this));
      decIndent();
      sb.append("\n}");
    }
    return sb.toString();
  }

  /**
   * Supplies the statement terminator appended after each node in a block. The listed statement
   * and expression node types return ";", and the general STNode method returns an empty string.
   */
  private static class TerminalWriter extends Visitor<String> {
    @Override
    public String visit(STNode node) {
      return "";
    }

    @Override
    public String visit(STExpression node) {
      return ";";
    }

    @Override
    public String visit(STAssignmentStmt node) {
      return ";";
    }

    @Override
    public String visit(STVarDecl node) {
      return ";";
    }

    @Override
    public String visit(STFunCall node) {
      return ";";
    }

    @Override
    public String visit(STGoto node) {
      return ";";
    }

    @Override
    public String visit(STBreak node) {
      return ";";
    }

    @Override
    public String visit(STContinue node) {
      return ";";
    }

    @Override
    public String visit(STReturnStmt node) {
      return ";";
    }

    @Override
    public String visit(STThrow node) {
      return ";";
    }
  }

  /**
   * Returns a "#source-line N" line ending in a newline. It returns an empty string when markers
   * are off, source info is missing, or the line is -1.
   */
  public String getLine(STNode n) {
    SourceInfo info = n.getSourceInfo();
    if (isSourceInfoEnabled() && info != null && info.getLine() != -1)
      return "#source-line " + info.getLine() + "\n";

    return "";
  }

  /**
   * Nested blocks get no column prefix inside an enclosing block; every other node does, as long
   * as markers are on.
   */
  private boolean shouldOutputColumnInBlock(STNode node) {
    if (!isSourceInfoEnabled())
      return false;
    if (node instanceof STBlock)
      return false;
    return true;
  }

  /**
   * Prints an optional label line, then the statements, each on its own indented line with its
   * terminator. Non-foldable blocks are also wrapped in braces one level deeper.
   */
  @Override
  public String visit(STBlock n) {
    int prevLine = -1;
    StringBuilder sb = new StringBuilder();
    if (n.getLabel() != null) {
      sb.append(n.getLabel());
      sb.append(":\n");
    }
    // A foldable block prints no braces and does not change the indentation, so its statements
    // merge into the enclosing text.
    if (!n.isFoldable()) {
      sb.append(tab());
      sb.append("{\n");
      incIndent();
    }
    for (STNode node : n.getBody()) {
      // A node without source info gets no line marker, as in getLine.
      SourceInfo info = node.getSourceInfo();
      if (isSourceInfoEnabled() && info != null && info.getLine() != prevLine) {
        sb.append(getLine(node));
        prevLine = info.getLine();
      }
      sb.append(tab());
      if (shouldOutputColumnInBlock(node)) {
        sb.append(getColumn(node));
      }
      sb.append(node.accept(this));
      // A fresh TerminalWriter decides whether this node ends with ";". Nested blocks and similar
      // nodes get no terminator.
      sb.append(node.accept(new TerminalWriter()));
      sb.append("\n");
    }
    if (!n.isFoldable()) {
      decIndent();
      sb.append(tab());
      sb.append("}\n");
    }
    return sb.toString();
  }

  @Override
  public String visit(STDereference node) {
    return ":*: " + node.getBase().accept(this);
  }

  @Override
  public String visit(STVarAccess node) {
    // The column marker sits directly before the variable name, so "#3# x" marks where x appears.
    return getColumn(node) + identifier(node.getName());
  }

  /**
   * Indirect calls print the pointer expression in parentheses followed by the argument list. For
   * example, pointer p and argument a print as "--> (p)(a)".
   */
  @Override
  public String visit(STFunCall.Indirect node) {
    StringBuilder sb = new StringBuilder();
    sb.append(getColumn(node));
    sb.append("--> ");
    sb.append('(');
    sb.append(node.getPointer().accept(this));
    sb.append(')');
    sb.append("(");
    boolean firstTime = true;
    for (STExpression expr : node.getArguments()) {
      if (!firstTime) {
        sb.append(", ");
      } else {
        firstTime = false;
      }
      sb.append(expr.accept(this));
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public String visit(STFunCall node) {
    StringBuilder sb = new StringBuilder();
    sb.append(getColumn(node));
    // The arrow records the call kind: "->" for direct calls and "-~>" otherwise. The escaped
    // callee name follows after a space.
    if (node.isDirect()) {
      sb.append("->");
    } else
      sb.append("-~>");
    sb.append(' ');
    sb.append(identifier(node.getName()));
    sb.append("(");
    boolean firstTime = true;
    for (STExpression expr : node.getArguments()) {
      if (!firstTime) {
        sb.append(", ");
      } else {
        firstTime = false;
      }
      sb.append(expr.accept(this));
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public String visit(STAssignmentStmt n) {
    // The column marker is placed just before the ":=:" operator rather than before the whole
    // statement.
    return n.getLeft().accept(this) + " " + getColumn(n) + ":=: " + n.getRight().accept(this);
  }

  @Override
  public String visit(STFinally stf) {
    StringBuilder sb = new StringBuilder();
    // The finally body is printed one level deeper. The closing brace is indented to the current
    // level, while the opening line relies on the caller's indentation.
    sb.append(":finally: {\n");
    incIndent();
    sb.append(stf.getBody().accept(this));
    decIndent();
    sb.append(tab());
    sb.append("}");
    return sb.toString();
  }

  @Override
  public String visit(STCatch stc) {
    StringBuilder sb = new StringBuilder();
    sb.append(":catch: (");
    sb.append(stc.getException().accept(this));
    sb.append("){\n");
    incIndent();
    sb.append(stc.getBody().accept(this));
    decIndent();
    sb.append(tab());
    // Each catch ends with "} " so several catches and a finally clause follow on the same line.
    sb.append("} ");
    return sb.toString();
  }

  @Override
  public String visit(STTry stt) {
    StringBuilder sb = new StringBuilder();
    sb.append(":try: {\n");
    incIndent();
    sb.append(stt.getBody().accept(this));
    decIndent();
    sb.append(tab());
    sb.append("} ");
    // Catch clauses are appended after the try block in list order, and the finally clause comes
    // last only when present.
    for (STCatch stc : stt.getCatches()) {
      sb.append(stc.accept(this));
    }
    if (stt.getFinally() != null) {
      sb.append(stt.getFinally().accept(this));
    }
    return sb.toString();
  }

  /**
   * Every operator expression is parenthesised. A unary expression prints operator then operand,
   * for example "(- x)". A binary expression puts the column marker before the operator, for
   * example "(a #5# + b)".
   */
  @Override
  public String visit(STOpExp exp) {
    StringBuilder sb = new StringBuilder();
    sb.append("(");
    if (exp.getOperator().isUnary()) {
      sb.append(exp.getOperator().nstString());
      sb.append(" ");
      sb.append(exp.getLeft().accept(this));
    } else {
      sb.append(exp.getLeft().accept(this));
      sb.append(" ");
      sb.append(getColumn(exp));
      sb.append(exp.getOperator().nstString());
      // A non-unary operator may have no right operand; in that case only the left side and the
      // operator are printed.
      if (exp.getRight() != null) {
        sb.append(" ");
        sb.append(exp.getRight().accept(this));
      }
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public String visit(STBreak node) {
    return ":break:";
  }

  @Override
  public String visit(STContinue node) {
    return ":continue:";
  }

  @Override
  public String visit(STGoto node) {
    // The target label is written as stored, with no identifier escaping.
    return ":goto: " + node.getTargetLabel();
  }

  @Override
  public String visit(STIfElse n) {
    StringBuilder sb = new StringBuilder();
    // A label is printed on its own line. The ":if:" keyword then resumes at the current
    // indentation.
    if (n.getLabel() != null) {
      sb.append(n.getLabel()).append(":");
      sb.append("\n");
      sb.append(tab());
    }
    sb.append(":if: ");
    sb.append("(");
    sb.append(n.getPredicate().accept(this));
    sb.append("){\n");
    incIndent();
    sb.append(n.getIfBody().accept(this));
    decIndent();
    sb.append(tab());
    sb.append("}");
    // Both branches end the statement with a newline, so the text always ends with "\n" whether or
    // not there is an else part.
    if (n.getElseBody() != null) {
      sb.append(" :else: {\n");
      incIndent();
      sb.append(n.getElseBody().accept(this));
      decIndent();
      sb.append(tab());
      sb.append("}\n");
    } else {
      sb.append("\n");
    }
    return sb.toString();
  }

  /**
   * Prints the instance's type in brackets, the instance in parentheses, then ":.:" with the
   * column marker before the field name.
   */
  @Override
  public String visit(STFieldAccess node) {
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    sb.append(node.getInstanceType().accept(this));
    sb.append("]");
    sb.append(" (");
    sb.append(node.getInstance().accept(this));
    sb.append(')');
    sb.append(" :.: ");
    sb.append(getColumn(node));
    sb.append(identifier(node.getName()));
    return sb.toString();
  }

  /**
   * Static access has no instance part: it prints the owning type in brackets followed by the
   * field name.
   */
  @Override
  public String visit(STStaticFieldAccess node) {
    StringBuilder sb = new StringBuilder();
    sb.append(getColumn(node));
    sb.append("[");
    sb.append(node.getType().accept(this));
    sb.append("] ");
    sb.append(identifier(node.getName()));
    return sb.toString();
  }

  @Override
  public String visit(STWhileStmt node) {
    StringBuilder sb = new StringBuilder();
    sb.append(":while: (");
    sb.append(node.getPredicate().accept(this));
    sb.append("){\n");
    incIndent();
    sb.append(node.getBody().accept(this));
    decIndent();
    sb.append(tab());
    sb.append("}\n");
    return sb.toString();
  }

  @Override
  public String visit(STLiteralExp.Null node) {
    return getColumn(node) + ":null:";
  }

  @Override
  public String visit(STLiteralExp.Integer n) {
    return getColumn(n) + String.valueOf(n.getIntegerValue());
  }

  @Override
  public String visit(STLiteralExp.Long n) {
    return getColumn(n) + String.valueOf(n.getLongValue());
  }

  @Override
  public String visit(STThrow node) {
    StringBuilder sb = new StringBuilder();
    sb.append(":throw: ");
    sb.append(node.getExpression().accept(this));
    return sb.toString();
  }

  /**
   * A return with no expression prints just ":return:" with no trailing space.
   */
  @Override
  public String visit(STReturnStmt node) {
    StringBuilder sb = new StringBuilder();
    sb.append(":return:");
    if (node.getExpression() != null) {
      sb.append(" ");
      sb.append(node.getExpression().accept(this));
    }
    return sb.toString();
  }

  @Override
  public String visit(STLiteralExp.Double n) {
    return getColumn(n) + String.valueOf(n.getDoubleValue());
  }

  /**
   * Escapes a character literal's content. The single quote is escaped here because character
   * literals are wrapped in single quotes; the double quote and other characters pass through
   * unchanged.
   */
  public static String escapeChar(char aChar) {
    switch (aChar) {
      case '\b':
        return "\\b";
      case '\t':
        return "\\t";
      case '\n':
        return "\\n";
      case '\f':
        return "\\f";
      case '\r':
        return "\\r";
      case '\\':
        return "\\\\";
      case '\'':
        return "\\'";
      default:
        return "" + aChar;
    }
  }

  /**
   * Escapes a string for double-quoted output. If no character needs replacing, the input is
   * returned as is and no buffer is allocated.
   */
  public static String escapeString(String aString) {
    StringBuffer result = null;

    for (int i = 0; i < aString.length(); i++) {
      String replacement = null;
      char c = aString.charAt(i);
      switch (c) {
        case '\b':
          replacement = "\\b";
          break;
        case '\t':
          replacement = "\\t";
          break;
        case '\n':
          replacement = "\\n";
          break;
        case '\f':
          replacement = "\\f";
          break;
        case '\r':
          replacement = "\\r";
          break;
        case '"':
          replacement = "\\\"";
          break;
        case '\\':
          replacement = "\\\\";
          break;
        default:
          if (c < ' ' || c > '~') {
            String inHex = "0000" + Integer.toString(c, 16);
            replacement = "\\u" + inHex.substring(inHex.length() - 4, inHex.length());
          }
          break;
      }

      // On the first replacement the buffer is created and the untouched prefix is copied in. From
      // then on, every char is appended, either unchanged or replaced.
      if (replacement != null && result == null) {
        result = new StringBuffer();
        if (i > 0)
          result.append(aString.substring(0, i));
      }
      if (result != null) {
        if (replacement == null) {
          result.append(c);
        } else {
          result.append(replacement);
        }
      }

    }

    return result == null ? aString : result.toString();
  }

  @Override
  public String visit(STLiteralExp.String n) {
    return getColumn(n) + '"' + escapeString(n.getStringValue()) + '"';
  }

  @Override
  public String visit(STLiteralExp.Character n) {
    return getColumn(n) + "'" + escapeChar(n.getCharacterValue()) + "'";
  }

  /**
   * Same header as the function visit but with no column markers on the function or its
   * parameters, and no body or terminator. Class outlines and external declarations use it.
   */
  public String getFunctionSignature(STFunDecl n) {
    StringBuilder sb = new StringBuilder();
    printModifiers(n.getModifiers(), sb);
    if (!n.getModifiers().isEmpty())
      sb.append(' ');
    sb.append(n.getReturnType().accept(this));
    sb.append(" ");
    sb.append(identifier(n.getName()));
    sb.append('(');
    boolean firstTime = true;
    for (STVarDecl var : n.getParameters()) {
      if (!firstTime) {
        sb.append(", ");
      } else {
        firstTime = false;
      }
      sb.append(var.accept(this));
    }
    sb.append(')');
    sb.append(": ");
    sb.append('"');
    sb.append(escapeString(n.getSimpleName()));
    sb.append('"');
    if (!n.getOverrides().isEmpty()) {
      sb.append(" :overrides: ");
      boolean firstOverride = true;
      for (String override : n.getOverrides()) {
        if (!firstOverride) {
          sb.append(", ");
        } else {
          firstOverride = false;
        }
        sb.append(override);
      }
    }
    return sb.toString();
  }

  /**
   * Maps each listed modifier to its colon-wrapped keyword. Any constant not listed falls out of
   * the switch and prints as an empty string.
   */
  public String printModifier(NSTModifiers mod) {
    switch (mod) {
      case Abstract:
        return ":abstract:";
      case Annotation:
        return ":annotation:";
      case Const:
        return ":const:";
      case Enum:
        return ":enum:";
      case Environment:
        return ":environment:";
      case Extern:
        return ":extern:";
      case Final:
        return ":final:";
      case Inline:
        return ":inline:";
      case Interface:
        return ":interface:";
      case Module:
        return ":module:";
      case Native:
        return ":native:";
      case Private:
        return ":private:";
      case Property:
        return ":property:";
      case Protected:
        return ":protected:";
      case Public:
        return ":public:";
      case Serializable:
        return ":serializable:";
      case Static:
        return ":static:";
      case Strictfp:
        return ":strictfp:";
      case Synchronized:
        return ":synchronized:";
      case Synthetic:
        return ":synthetic:";
      case Transient:
        return ":transient:";
      case Union:
        return ":union:";
      case Virtual:
        return ":virtual:";
      case Volatile:
        return ":volatile:";
      case Webservice:
        return ":webservice:";
    }
    return "";
  }

  /**
   * Appends the modifiers to the given builder separated by single spaces, with no leading or
   * trailing space, and returns the same builder.
   */
  public StringBuilder printModifiers(NSTModifierSet mods, StringBuilder builder) {
    boolean firstTime = true;
    for (NSTModifiers mod : mods) {
      if (!firstTime) {
        builder.append(' ');
      } else {
        firstTime = false;
      }
      builder.append(printModifier(mod));
    }
    return builder;
  }

  /**
   * Prints a class outline: header, optional extends list and namespace, quoted simple name, then
   * method signatures and fields inside braces one level deeper.
   */
  @Override
  public String visit(STClassDecl n) {
    StringBuilder sb = new StringBuilder();
    sb.append(getColumn(n));
    printModifiers(n.getModifiers(), sb);
    if (!n.getModifiers().isEmpty())
      sb.append(' ');
    sb.append(":class:");
    sb.append(" ");
    sb.append(identifier(n.getName()));
    if (!n.getExtendsList().isEmpty()) {
      sb.append(" :extends: ");
      boolean firstTime = true;
      // Supertypes are separated by spaces, and the whole list is followed by one more space
      // before the namespace or name part.
      for (STType type : n.getExtendsList()) {
        if (!firstTime) {
          sb.append(" ");
        }
        firstTime = false;
        sb.append(type.accept(this));
      }
      sb.append(" ");
    }
    if (n.getNamespace() != null) {
      sb.append(": ");
      sb.append('"');
      // The namespace is placed inside quotes without escapeString, unlike the simple name that
      // follows.
      sb.append(n.getNamespace());
      sb.append("\" ");
    }
    sb.append(": ");
    sb.append('"');
    sb.append(escapeString(n.getSimpleName()));
    sb.append('"');
    sb.append(" {\n");
    incIndent();
    // Only signatures are listed here. Full method bodies are printed separately by the
    // compilation-unit visit.
    for (STFunDecl decl : n.getFunDecls()) {
      sb.append(tab());
      sb.append(getFunctionSignature(decl));
      sb.append(";\n");
    }
    for (STFieldDecl decl : n.getFieldDecls()) {
      sb.append(tab());
      sb.append(decl.accept(this));
      sb.append(";\n");
    }
    decIndent();
    // The closing brace gets no tab() prefix; it is expected at the start of a line at the
    // caller's level.
    sb.append("}");
    return sb.toString();
  }

  @Override
  public String visit(STLiteralExp.Boolean n) {
    // Unlike the other literals, booleans are printed without a column marker.
    return n.getBooleanValue() ? ":true:" : ":false:";
  }

  /**
   * Emits the source file and language header lines, then methods of every class, then free
   * functions, then variables, then class outlines. External declarations come last, and each
   * top-level item is preceded by its line marker.
   */
  @Override
  public String visit(STCompilationUnit n) {
    StringBuilder sb = new StringBuilder();
    sb.append("#source-file ").append(n.getSourceFile().getAbsolutePath()).append("\n");
    sb.append("#source-type ").append(n.getSourceLanguage()).append("\n");
    // Class methods are printed in full before any class outline, so their bodies appear apart
    // from the class header that lists their signatures.
    for (STClassDecl cls : n.getClasses()) {
      for (STFunDecl fun : cls.getFunDecls()) {
        sb.append(getLine(fun));
        sb.append(fun.accept(this));
        sb.append("\n");
      }
    }
    for (STFunDecl fun : n.getFunctions()) {
      sb.append(getLine(fun));
      sb.append(fun.accept(this));
      sb.append('\n');
    }
    for (STVarDecl var : n.getVars()) {
      sb.append(getLine(var));
      sb.append(var.accept(this));
      sb.append('\n');
    }
    for (STClassDecl cls : n.getClasses()) {
      sb.append(getLine(cls));
      sb.append(cls.accept(this));
      sb.append('\n');
    }
    // External declarations are optional; when absent, nothing follows the class outlines.
    if (n.getExternalDeclarations() != null) {
      sb.append(n.getExternalDeclarations().accept(this));
    }
    return sb.toString();
  }

  /**
   * Starts with the "#NO-SOURCE-INFO" marker and then prints function signatures, each on its own
   * line without a terminator, followed by full class outlines.
   */
  public String visit(STExternalDeclarations n) {
    StringBuilder sb = new StringBuilder();
    sb.append("#NO-SOURCE-INFO\n");
    for (STFunDecl fun : n.getFunctions()) {
      sb.append(getFunctionSignature(fun));
      sb.append("\n");
    }
    for (STClassDecl cls : n.getClasses()) {
      sb.append(cls.accept(this));
      sb.append('\n');
    }
    return sb.toString();
  }
}
