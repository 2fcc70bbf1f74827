/*
 * Tests MCContVar binning, both from a range with a bin count and from given cutpoints.
 */
package com.obvezo.scoring.metadata;

import static org.junit.Assert.assertEquals;

import com.obvezo.scoring.metadata.MCVariable.VariableRole;
import com.obvezo.scoring.util.MCException;
import com.obvezo.scoring.util.MCMV;

import org.junit.Test;

public class MCContVarTest {

	@Test
	public void binsValuesOfARange() throws MCException {
		// A range of 0 to 10 with 4 bins. The variable's own encoder passes the value through, so
		// 3.0 gives 3.0, while the binning encoder gives bin indices.
		MCContVar var = new MCContVar("x", "", 0, 10, VariableRole.kInputVar, true, 4);
		MCBinningEncoder bins = ((MCContEncoder) var.GetEncoder()).GetBinningEncoder();

		assertEquals(4, var.GetNumberOfCategories());
		assertEquals(3.0, var.GetEncoder().Encode(3.0), 0);
		assertEquals(1, bins.Encode(5), 0);
		assertEquals(2, bins.Encode(6), 0);
		// Values below the range fall into the first bin, and values above it into the last. A
		// missing value gives -1.
		assertEquals(0, bins.Encode(-3), 0);
		assertEquals(3, bins.Encode(12), 0);
		assertEquals(-1, bins.Encode(MCMV.Missing()), 0);
	}

	@Test
	public void binsByGivenCutpoints() throws MCException {
		MCContVar var = new MCContVar("x", "", new double[] { 1, 2 }, true, VariableRole.kInputVar);

		assertEquals(3, var.GetNumberOfCategories());
		// With cutpoints 1 and 2 there are three bins. The value 2, equal to a cutpoint, is coded
		// 1, which is the bin below that cutpoint.
		assertEquals(1, ((MCContEncoder) var.GetEncoder()).GetBinningEncoder().Encode(2), 0);
	}
}
