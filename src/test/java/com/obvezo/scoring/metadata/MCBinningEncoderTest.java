/*
 * Tests rebinning in MCBinningEncoder. AdjustBinning merges empty bins in place, CreateRebinned
 * builds a new encoder without changing the source, and the counts array must have one entry per
 * bin.
 */
package com.obvezo.scoring.metadata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obvezo.scoring.util.MCException;

import org.junit.Test;

public class MCBinningEncoderTest {

	/**
	 * n cutpoints give n+1 bins. The helper also checks that, after adjustment, the category count
	 * is still the cutpoint count plus one.
	 */
	private static double[] Adjusted(double[] cutpoints, double[] counts) throws MCException {
		MCBinningEncoder encoder = new MCBinningEncoder(cutpoints);
		encoder.AdjustBinning(counts);
		assertEquals(encoder.GetBinningCutpoints().length + 1, encoder.GetNumberOfCategories());
		return encoder.GetBinningCutpoints();
	}

	@Test
	public void adjustBinningMergesEmptyBins() throws MCException {
		// interior empty bins, then empty bins at the low end and at the high end
		assertArrayEquals(new double[] { 2, 4 }, Adjusted(new double[] { 1, 2, 3, 4 }, new double[] { 5, 0, 0, 6, 2 }), 0);
		// The empty bins are at the low end, and only cutpoint 3 remains.
		assertArrayEquals(new double[] { 3 }, Adjusted(new double[] { 1, 2, 3 }, new double[] { 0, 0, 4, 3 }), 0);
		// The empty bins are at the high end, and only cutpoint 1 remains.
		assertArrayEquals(new double[] { 1 }, Adjusted(new double[] { 1, 2, 3 }, new double[] { 5, 6, 0, 0 }), 0);
	}

	@Test
	public void createRebinnedLeavesTheSourceAlone() throws MCException {
		double[] cutpoints = { 1, 2, 3, 4 };
		MCBinningEncoder encoder = new MCBinningEncoder(cutpoints);

		// the rebinned encoder keeps repeated cutpoints; with no empty bin it is a copy
		assertArrayEquals(new double[] { 2, 2, 2, 4 },
		        encoder.CreateRebinned(new double[] { 5, 0, 0, 6, 2 }).GetBinningCutpoints(), 0);
		assertArrayEquals(new double[] { 1, 2, 3, 4 },
		        encoder.CreateRebinned(new double[] { 1, 1, 1, 1, 1 }).GetBinningCutpoints(), 0);
		// The caller's array is unchanged after construction and after both rebinnings.
		assertArrayEquals(new double[] { 1, 2, 3, 4 }, cutpoints, 0);
	}

	@Test(expected = MCException.class)
	public void rebinningNeedsOneCountPerBin() throws MCException {
		// Two cutpoints mean three bins, so four counts are rejected.
		new MCBinningEncoder(new double[] { 1, 2 }).AdjustBinning(new double[] { 1, 0, 1, 1 });
	}
}
