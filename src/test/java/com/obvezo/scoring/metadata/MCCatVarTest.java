/*
 * Tests category encoding in MCCatVar. Codes are given in first-seen order, registered missing
 * values and intervals give -1, the encoder type is fixed by the measure level, and the status
 * follows the category count.
 */
package com.obvezo.scoring.metadata;

import static org.junit.Assert.assertEquals;

import com.obvezo.scoring.metadata.MCVariable.MeasureLevel;
import com.obvezo.scoring.metadata.MCVariable.VarStatus;
import com.obvezo.scoring.metadata.MCVariable.VariableRole;
import com.obvezo.scoring.util.MCException;

import org.junit.Test;

public class MCCatVarTest {

	/**
	 * Builds an input variable that is not ordinal and starts with 0 categories.
	 */
	private static MCCatVar Var(MeasureLevel level) throws MCException {
		return new MCCatVar("c", "", 0, level, VariableRole.kInputVar, false);
	}

	@Test
	public void encodesStringsInFirstSeenOrder() throws MCException {
		MCCatVar var = Var(MeasureLevel.kStringCategorical);
		MCEncoder encoder = var.GetEncoder();
		// The value "?" is registered as missing before any encoding, so it never receives a code.
		encoder.AddDiscreteUserMissing("?", "");

		// "b" is seen first and gets 0, "a" gets 1, and "b" again reuses 0.
		assertEquals(0, encoder.Encode("b"), 0);
		assertEquals(1, encoder.Encode("a"), 0);
		assertEquals(0, encoder.Encode("b"), 0);
		assertEquals(-1, encoder.Encode("?"), 0);
		// EncodeConst gives -1 for an unseen value without adding it. The count of 2 below shows
		// that neither "z" nor "?" became a category.
		assertEquals(-1, encoder.EncodeConst("z"), 0);
		assertEquals(2, var.UpdateNumberOfCategories());
		assertEquals("a", encoder.Decode(1));
	}

	@Test
	public void encodesNumbersWithMissingValuesAndInterval() throws MCException {
		MCEncoder encoder = Var(MeasureLevel.kNumericCategorical).GetEncoder();
		encoder.AddDiscreteUserMissing(9, "");
		encoder.SetMissingInterval(90, 99);

		// 3.5 is seen first and gets 0, and 1 gets 1. The value 9 is a discrete missing value and
		// 95 lies in the missing interval 90 to 99, so both give -1.
		assertEquals(0, encoder.Encode(3.5), 0);
		assertEquals(1, encoder.Encode(1), 0);
		assertEquals(-1, encoder.Encode(9), 0);
		assertEquals(-1, encoder.Encode(95), 0);
		assertEquals(1, encoder.DecodeNum(1), 0);
		// Decoding a numeric category gives its string form.
		assertEquals("3.5", encoder.Decode(0));
	}

	@Test(expected = MCException.class)
	public void changeEncoderRefusesAnotherType() throws MCException {
		// A numeric categorical variable rejects a string encoder.
		Var(MeasureLevel.kNumericCategorical).ChangeEncoder(new MCStringEncoder(0));
	}

	@Test
	public void varStatusByCategoryCount() throws MCException {
		MCCatVar var = Var(MeasureLevel.kStringCategorical);
		// With no categories the status is invalid, and with one category it is constant.
		assertEquals(VarStatus.kVarInvalid, var.GetVarStatus());
		var.GetEncoder().Encode("only");
		assertEquals(VarStatus.kVarConst, var.GetVarStatus());
	}
}
