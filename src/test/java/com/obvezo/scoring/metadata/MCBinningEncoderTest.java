package com.obvezo.scoring.metadata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obvezo.scoring.util.MCException;

import org.junit.Test;

public class MCBinningEncoderTest {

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
		assertArrayEquals(new double[] { 3 }, Adjusted(new double[] { 1, 2, 3 }, new double[] { 0, 0, 4, 3 }), 0);
		assertArrayEquals(new double[] { 1 }, Adjusted(new double[] { 1, 2, 3 }, new double[] { 5, 6, 0, 0 }), 0);
	}
}
