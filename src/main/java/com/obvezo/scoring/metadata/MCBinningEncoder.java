package com.obvezo.scoring.metadata;

import com.obvezo.scoring.util.MCASSERT;
import com.obvezo.scoring.util.MCException;
import com.obvezo.scoring.util.MCMV;

/**
 * <code>MCBinningEncoder</code> encapsulates information on how a continuous variable was binned. A value passed to <code>Encode</code> will be assigned the zero based
 * bin index (Encoded value) based on where it falls in relation to the cutpoints contained in the class.
 */
public class MCBinningEncoder {

	/**
	 * Creates an instance of <code>MCBinningEncoder</code> which will bin the continuous variable based on the specified start value, end value, and number of bins.
	 * The range between the start and end will be evenly divided into the specified number of bins, so the number of cutpoints created will be one less than the number
	 * of bins.
	 * 
	 * @param binStart the low end of the range to be split into bins.
	 * @param binEnd the high end of the range to be split into bins.
	 * @param numBins  the number of bins the range will be divided into.
	 */
	public MCBinningEncoder(double binStart, double binEnd, int numBins) {

		fNBins = numBins;
		// Cutpoints are evenly spaced strictly inside the range. For example, binStart 0, binEnd
		// 10 and numBins 4 give a width of 2.5 and cutpoints 2.5, 5 and 7.5. numBins must be at
		// least 1, because 0 asks for an array of size -1 and Java throws
		// NegativeArraySizeException.
		double binWidth = (binEnd - binStart) / numBins;
		fCutpoints = new double[numBins - 1];

		// Starting at 1 leaves binStart and binEnd themselves out. Values below binStart therefore
		// land in bin 0, and values above binEnd land in the last bin.
		for (int i = 1; i < numBins; i++)
			fCutpoints[i - 1] = binStart + binWidth * i;

	} // ctor

	/**
	 * Creates an instance of <code>MCBinningEncoder</code> initialized with the specified cutpoints. The order of the cutpoints binned values will be established
	 * is the order in the first parameter.
	 * 
	 * @param binCutpoints the values corresponding to bin cutpoints.
	 */
	public MCBinningEncoder(double[] binCutpoints) {

		// The array is kept, not copied, so later writes through the caller's reference change the
		// encoding. Encode's binary search needs it sorted ascending.
		fCutpoints = binCutpoints;
		fNBins = binCutpoints.length + 1;

	} // ctor


	/**
	 * Using the specified set of frequencies, creates a new binning encoder which uses the same algorithm as the frequencies were determined to create
	 * new cutpoints.
	 * 
	 * @param nObsPerBin the number of observations in each current bin.
	 * @return a new object of type <code>MCBinningEncoder</code> using the specified frequencies.
	 *
	 * @exception MCException on error at the calculation layer.
	 */
	public MCBinningEncoder CreateRebinned(double[] nObsPerBin) throws MCException {

		MCBinningEncoder enc;
		// start from the current cutpoints; ComputeCutpoints only overwrites the refined entries
		double[] newCuts = fCutpoints.clone();

		// The rebinned encoder keeps newCuts exactly as written, including any -Double.MAX_VALUE
		// and Double.MAX_VALUE markers and repeated entries. Only AdjustBinning strips those.
		if (ComputeCutpoints(nObsPerBin, newCuts))
			enc = new MCBinningEncoder(newCuts);
		else // no refinement by rebinning possible
			enc = Clone();

		return enc;

	} // CreateRebinned

	/**
	 * Given the specified frequencies, adjusts the current cutpoints so that they are the same as if the frequencies were used to create them.
	 * 
	 * @param nObsPerBin the number of observations in each current bin.
	 *
	 * @exception MCException on error at the calculation layer.
	 */
	public void AdjustBinning(double[] nObsPerBin) throws MCException {

		int i = 0;
		int j = 0;

		// ComputeCutpoints writes straight into fCutpoints, which may be the very array the caller
		// passed to the constructor or to SetBinningCutpoints.
		if (ComputeCutpoints(nObsPerBin, fCutpoints)) {

			// Leading -Double.MAX_VALUE entries mark empty bins at the low end and are skipped.
			j++;
			// remove first repeats in cutpoints
			while (fCutpoints[i] == -Double.MAX_VALUE && j != fCutpoints.length) {
				i++;
				j++;
			} // while
			int first = i;

			// remove interior repeats
			while (j != fCutpoints.length && fCutpoints[j] < Double.MAX_VALUE) {
				// An entry is kept only when it is strictly greater than the last kept one, so
				// runs of equal midpoints collapse. An entry equal to Double.MAX_VALUE marks empty
				// bins at the high end and ends the pass.
				if (fCutpoints[i] < fCutpoints[j])
					 fCutpoints[++i] = fCutpoints[j];
				j++;
			} // while

			// adjust container so that new cutpoints are the correct size
			double[] nuCuts = new double[i - first + 1];
			System.arraycopy(fCutpoints, first, nuCuts, 0, i - first + 1);
			fCutpoints = nuCuts;
			// This keeps fNBins in step with the new array, which Encode's search bound depends
			// on.
			fNBins = fCutpoints.length + 1;

		} // if

	} // AdjustBinning


	/**
	 * Finds the index of the cutpoint interval a data point lies in, using a binary search over the set of cutpoints.
	 *
	 * @param datum the value to be located within the continuum of cutpoints.
	 * @return the index of the cutpoint interval, or <code>-1</code> for a missing datum. Indices are numbered from low to high with the smallest cutpoint returning the lowest index.
	 */
	public double Encode(double datum) {
		
		// -2 marks "no exact match yet". Real results are -1 for a missing datum or a bin index
		// from 0 upward.
		double idx = -2.0;
		
		if (MCMV.IsMissing(datum)) {
			idx = -1.0;
		} // if
		else {
			int mid = 0;
			int low = 0;
	        // The search runs from 0 to fNBins - 2, the last cutpoint index, so fNBins must stay
	        // equal to fCutpoints.length + 1.
	        int high = fNBins - 2;
			double cutVal = Double.POSITIVE_INFINITY; 

			while (low <= high) {
	            	mid = (low + high)/2;
	            	cutVal = fCutpoints[mid];
        	        // A datum equal to a cutpoint gets that cutpoint's index, so each cutpoint is
        	        // the inclusive upper bound of its bin. With cutpoints 2.5, 5 and 7.5, the
        	        // value 5 encodes to 1.
        	        if (datum == cutVal) {
				    idx = mid;
				    break;
        	        } // if
			    else if (datum < cutVal)
				    high = mid - 1;
	                else
				    low = mid + 1;
			} // while

			// mid and cutVal still hold the last probe. With cutpoints 2.5, 5 and 7.5, datum 6
			// last probes 7.5 at index 2 and gets 2, while datum 9 ends above 7.5 and gets 3.
			if (idx == -2.0) { 
				// didn't find exact value in search -> determine the interval
				if (datum < cutVal)
					idx = mid; 
				else
					idx = mid + 1;
			} // if
		} // else

		return idx;

	} // Encode
		

	/**
	 * Gets the current set of cutpoints.
	 *
	 * @return an array of the current set of cutpoints.
	 */
	public double[] GetBinningCutpoints() {

		return fCutpoints;

	} // GetBinningCutpoints

	/**
	 * Sets the cutpoints for the bin encoder.
	 *
	 * @param cutpoints an array of cutpoints. If the array contates <code>C</code> cutpoints, there are <code>C+1</code> bins.
	 */
	public void SetBinningCutpoints(double[] cutpoints) {

		fCutpoints = cutpoints;
		fNBins = fCutpoints.length + 1;

	} // SetBinningCutpoints
				

	/**
	 * Returns the number of bins the current set of cutpoints result in.
	 *
	 * @return the number of categories in the discretized continuous variable.
	 */
	public int GetNumberOfCategories() {

		return fNBins;

	} // GetNumberOfCategories

	/**
	 * Display the encoder. Currently does nothing.
	 */
	public void Display() { 

	} // Display

	
	/**
	 * Copies the encoder with its own copy of the cutpoints.
	 *
	 * @return a new <code>MCBinningEncoder</code> with the same cutpoints.
	 */
	public MCBinningEncoder Clone() {

		return new MCBinningEncoder(fCutpoints.clone());

	} // Clone

	
	// private members

	// fields
	private int fNBins = 0;
	private double[] fCutpoints;

	// method

	/**
	 * Given a set of per bin frequencies determine binning cutpoints.
	 * @param  nObsPerBin vector of bin frequencies
	 * @param  cutpoints buffer to hold cutpoints
	 * @return <code>true</code> if cutpoints changed
	 */
	private boolean ComputeCutpoints(double[] nObsPerBin, double[] cutpoints) throws MCException {

		// This stays false when no bin is empty, and cutpoints is then left untouched.
		boolean refined = false;
		int numCats = nObsPerBin.length;

		// count number of non empty bins
		int numNonEmpty = 0; // for rebinning
		for (int i = 0; i < numCats; i++) {
			if (nObsPerBin[i] > 0)
				numNonEmpty++;
		}

		// nObsPerBin must hold exactly one count per current bin.
		MCASSERT.Assert(fNBins == numCats, "MCXML_NAMESPACE::MCBinningEncoder::ComputeCutpoints: fNBins == numCats");
		MCASSERT.Assert(numNonEmpty > 1, "MCXML_NAMESPACE::MCBinningEncoder::ComputeCutpoints: at least 2 nonempty bins");

		// have at least 1 empty bin and
		// have at least 2 nonempty bins to unambiguously determine a cutpoint
		if (numNonEmpty < numCats && numNonEmpty > 1) {
			double midVal = fCutpoints[0];
			int lastNonempty = 0;
			// left infinite intervals are encoded by 0 for the first cutpoint.
			int startLeftInfinite = 0;

			// leftmost interval is infinite.
			if (nObsPerBin[0] == 0) {
				// find first nonempty bin for its upper endpoint
				for (startLeftInfinite = 1; startLeftInfinite < numCats; ++startLeftInfinite) {
					// For example, counts 0, 0, 4, 3 over cutpoints 1, 2, 3 set cutpoints 0 and 1
					// to -Double.MAX_VALUE and start the scan after bin 2.
					if (nObsPerBin[startLeftInfinite] > 0) {
						midVal = fCutpoints[startLeftInfinite];
						lastNonempty = startLeftInfinite;
						break;
					}
				}

				MCASSERT.Assert(nObsPerBin[startLeftInfinite] > 0,
									"MCXML_NAMESPACE::MCBinningEncoder::ComputeCutpoints: nonempty bin exists");

				// insert special marker for left infinite intervals
				for (int jj = 0; jj < startLeftInfinite; ++jj)
					cutpoints[jj] = -Double.MAX_VALUE;
			}

			// for each empty interval, keep left endpoint, remove right,
			// double last non-empty right cutpoint.
			for (int i = lastNonempty + 1; i < numCats - 1; i++) {
				// nonempty bin
				if (nObsPerBin[i] > 0) {
					midVal = fCutpoints[i];
					lastNonempty = i;
				} // empty bin
				else {
					// need adjacent nonempty bin
					boolean nonEmptyAdjacent = false;
					// The scan advances the outer loop's i, so skipped bins are not revisited. If
					// the scan reaches the end without finding a nonempty bin, every cutpoint from
					// lastNonempty upward becomes Double.MAX_VALUE.
					while (++i < numCats)
						if (nObsPerBin[i] > 0) {
							nonEmptyAdjacent = true;
							break;
						}

					// if have nonempty adjacent bins refine cutpoint(s)
					if (nonEmptyAdjacent) {
						// last nonempty bin has a cutpoint, first cat omits its lower cutpoint which is assumed.
						// (this also works for.. n0|n1 0 f2 0 n3|n4) where we have 2 empty intervals
						double newCutpoint = (fCutpoints[lastNonempty] + fCutpoints[i - 1]) * 0.5;
						// Reads come from fCutpoints and writes go to cutpoints. From
						// AdjustBinning these are the same array, and each slot is read before it
						// is overwritten. For example, cutpoints 1, 2, 3, 4 with counts 5, 0, 0,
						// 6, 2 give (1 + 3) / 2 = 2 for entries 0 to 2, so the cutpoints become 2,
						// 2, 2, 4.
						for (int j = lastNonempty; j < i; j++)
							cutpoints[j] = newCutpoint;
						// The last bin has no cutpoint of its own, so lastNonempty never moves
						// onto it.
						if (i < numCats - 1) { // max cutpoint is Double.MAX_VALUE.
							midVal = fCutpoints[i];
							lastNonempty = i;
						}
					} // all remaining bins are empty
					else {
						// the empty bins get Double.MAX_VALUE here, for a too high last encodable value
						for (int j = lastNonempty; j < numCats - 1; j++)
							cutpoints[j] = Double.MAX_VALUE;
					}
				} // else empty bin
			}

			// rightmost interval is infinite.
			if (nObsPerBin[numCats - 1] == 0)
				cutpoints[numCats - 2] = Double.MAX_VALUE;

			refined = true;
		} // if refinement possible

		return refined;

	} // ComputeCutpoints


} // MCBinningEncoder
