/*
 * Checks that modifier sets never change in place and compare by size first, and that each
 * operator gives its display, NST and kind information.
 */
package com.renriza.frontend.nst;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NSTModifierSetAndOperatorsTest {

	@Test
	void modifierSetsAreNewOnEveryChangeAndOrderBySizeThenEnumOrder() {
		NSTModifierSet finalOnly = NSTModifierSet.Empty.add(NSTModifiers.Final);
		NSTModifierSet both = finalOnly.add(NSTModifiers.Static, NSTModifiers.Abstract).remove(NSTModifiers.Static);
		assertTrue(NSTModifierSet.Empty.isEmpty());
		// finalOnly still has one member after both was derived from it, so add and remove return
		// new sets.
		assertEquals(1, finalOnly.size());
		assertTrue(both.contains(NSTModifiers.Abstract, NSTModifiers.Final));
		assertFalse(both.contains(NSTModifiers.Static));
		assertEquals("abstract,final", both.toString());
		assertEquals(both, new NSTModifierSet(NSTModifiers.Final, NSTModifiers.Abstract));
		assertTrue(finalOnly.compareTo(both) < 0);
		// Both sets have one member, so the members decide, and Public ranks above Final.
		assertTrue(new NSTModifierSet(NSTModifiers.Public).compareTo(finalOnly) > 0);
		assertEquals(0, both.compareTo(NSTModifierSet.Empty.add(both)));
	}

	@Test
	void operatorsGiveTheirStringsAndKinds() {
		assertEquals("<<", NSTOperators.Lshift.prettyString());
		assertEquals(":<<:", NSTOperators.Lshift.nstString());
		assertEquals("||", NSTOperators.Concatenate.toString());
		// Concatenate shows as || but writes as :+:, so the two string forms can differ by more
		// than added colons.
		assertEquals(":+:", NSTOperators.Concatenate.nstString());
		assertTrue(NSTOperators.Arraylen.isUnary() && NSTOperators.Arraylen.isPostfix());
		assertTrue(NSTOperators.Not.isUnary());
		assertFalse(NSTOperators.Not.isPostfix() || NSTOperators.Mod.isUnary());
	}
}
