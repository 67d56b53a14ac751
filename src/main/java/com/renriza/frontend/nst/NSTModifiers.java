/*
 * Lists the modifier kinds that NSTModifierSet stores; declaration order fixes the ordinals that
 * NSTModifierSet.compareTo uses to order sets of equal size.
 */
package com.renriza.frontend.nst;

/**
 * An enumeration defining possible modifiers.
 */
public enum NSTModifiers {	
	Abstract,
	Annotation,
	Const,
	Enum,
	Environment,
	Extern,
	Final,
	Inferred,
	Inline,
	Interface,
	Library,
	Module,
	Native,
	Private,
	Property,
	Protected,
	Public,
	Serializable,
	Static,
	Strictfp,
	Synchronized,
	Synthetic,
	Transient,
	Union,
	Virtual,
	Volatile,
	Webservice;
}
