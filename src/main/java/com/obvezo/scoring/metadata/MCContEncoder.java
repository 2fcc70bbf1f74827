package com.obvezo.scoring.metadata;

import com.obvezo.scoring.util.MCMV;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * <code>MCContEncoder</code> are <code>MCEncoder</code>s which handle continuous data. The
 * encoding simply returns a number if it is determined to be a valid number. If the datum passed
 * to <code>Encode</code> matches one of the user defined missing interval or the missing values
 * then <code>Encode</code> immediately returns the missing value. If the encoding
 * operation takes place with a string the function will return the missing value, because the
 * string will not encode.
 */



public class MCContEncoder implements MCEncoder {

	/**
	 * Create an empty encoder that will accept all continuous, numeric values as valid, i.e., no
	 * smoothing or binning is done. Equivalent to binning all values in the range
	 * <code>(-DBL_MAX, DBL_MAX)</code> in one bin.
	 */
	public MCContEncoder() {
		
		// Without a binning encoder, every value falls into one category.
		fNBins = 1;
		fbHasMissInterval = false;
		fLowerMissIntervalBound = MCMV.Missing();
		fUpperMissIntervalBound = MCMV.Missing();
		// GetBinningEncoder returns null for an encoder built this way.
		fpBinEncoder = null;
		
	} // ctor

	/**
	 * Create an encoder with a binning encoder for the interval [lower, upper). Greater/lesser values
	 * fall into the edge bins.
	 * 
	 * @param binStart the minimum value in the range to be binned.
	 * @param binEnd   the maximum value in the range to be binned.
	 * @param numBins  the number of equal-sized bins to be created in the range 
	 *                 <code>binStart</code> to <code>binEnd</code>.
	 */
	public MCContEncoder(double binStart, double binEnd, int numBins) {
		
		// Once the binning encoder exists, GetNumberOfCategories reports its count rather than
		// this field.
		fNBins = numBins;
		fbHasMissInterval = false;
		fLowerMissIntervalBound = MCMV.Missing();
		fUpperMissIntervalBound = MCMV.Missing();
		// This creates equal-width bins over the range with numBins - 1 cutpoints. numBins must be
		// at least 1, or array creation throws.
		fpBinEncoder = new MCBinningEncoder(binStart, binEnd, numBins);
		
	} // ctor -- range

	/**
	 * Upper (inclusive) interval cut points. The number of cutpoints is one less than the number
	 * of bins one wishes to create. Greater/lesser values fall into the edge bins.
	 * 
	 * @param cutpoints array containing the interval cut points for binning.
	 */
	public MCContEncoder(double[] cutpoints) {
		
		// The cutpoint array passes to MCBinningEncoder, which keeps the reference, so later
		// changes to it affect binning.
		fNBins = cutpoints.length + 1;
		fbHasMissInterval = false;
		fLowerMissIntervalBound = MCMV.Missing();
		fUpperMissIntervalBound = MCMV.Missing();
		fpBinEncoder = new MCBinningEncoder(cutpoints);
		
	} // ctor -- cutpoints

	/**
	 * Identifies the encoding (i.e., typically string, numeric, continuous, etc.) performed by
	 * this encoder.
	 * 
	 * @return encoder for the variable.
	 */
	public EncoderType GetEncoderType() {
		
		return EncoderType.kContinuous;
		
	} // GetEncoderType

	/**
	 * Returns the number of categories for the encoder: the number of bins of the binning encoder
	 * if one exists, otherwise the stored number of bins.
	 * 
	 * @return number of categories.
	 */
	public int GetNumberOfCategories() {
		
		int nCats = fNBins;
		
		// The binning encoder's count wins because AdjustBinning can change it after construction,
		// while fNBins is never updated.
		if (fpBinEncoder != null)
			nCats = fpBinEncoder.GetNumberOfCategories();

		return nCats;
		
	} // GetNumberOfCategories

	/**
	 * Value labels have no effect on a <code>MCContEncoder</code>.
	 * 
	 * @param valLabels ignored.
	 */
	public void SetValueLabels(ArrayList<String> valLabels) {
		return;
	} // SetValueLabels

	/**
	 * Sets the value label at index <code>index</code> to the string provided.
	 * <code>SetValueLabel</code> does not have any effect on a <code>MCContEncoder</code>.
	 * 
	 * @param index the index of the value label to set.
	 * @param label the value label to set at the given index
	 */
	public void SetValueLabel(int index, String label) {
		
	} // SetValueLabel

	/**
	 * Not used for continuous variables.
	 * 
	 * @return null.
	 */
	public ArrayList<String> GetValueLabels() {
		
		return null;
		
	} // GetValueLabels

	/**
	 * Copying is not implemented.
	 * 
	 * @return <code>null</code>.
	 */
	public MCEncoder Clone() {

		return null;
		
	} // Clone

	/**
	 * Converts a datum from its raw format to its encoded format. For continuous variables this
	 * maps directly to <code>EncodeConst</code>.
	 * 
	 * @param datum a datum in of the encoder's variable to be converted using the encoding scheme
	 *              associated with the encoder.
	 * @return the encoded value.
	 */
	public double Encode(double datum) {

		// No binning happens here: the datum comes back unchanged even when a binning encoder
		// exists. With cutpoints 2.5 and 5, Encode(3.0) returns 3.0, not bin 1; the bin index
		// comes from GetBinningEncoder().Encode.
		return EncodeConst(datum);

	} // Encode

	/**
	 * Returns the floating point encoded number. This maps directly to <code>Encode</code> for
	 * continuous variables. Returns the missing value for missing doubles.
	 * 
	 * @param datum the datum to be encoded using the current encoder.
	 * @return encoded datum if numeric.
	 */
	public double EncodeConst(double datum) {

		// Missing data yields MCMV.Missing(), not -1 as in MCCatNumEncoder.
		double result = MCMV.Missing();
		if (!IsMissing(datum))
			result = datum;

		return result;

	} // EncodeConst

	/**
	 * Determines if a value represents any defined missing value.
	 * 
	 * @param datum the value to be queried.
	 * @return <code>true</code> if the datum is registered as a defined missing.
	 */
	public boolean IsMissing(double datum) {

		boolean missing = MCMV.IsMissing(datum);

		if (!missing) {
			// The interval includes both bounds. Discrete values are compared with == after
			// unboxing, so 0.0 and -0.0 match and NaN never matches.
			if (fbHasMissInterval && datum >= fLowerMissIntervalBound && datum <= fUpperMissIntervalBound)
				missing = true;
			else if (fMissValues.size() > 0) {
				for (int i = 0; i < fMissValues.size(); i++) {
					if (fMissValues.get(i) == datum) {
						missing = true;
						break;
					}
				} // for i
			} // if
		} // if (!if..

		return missing;
		
	} // IsMissing

	/**
	 * Determines if a value represents any defined missing value. Encoding a string always
	 * results in a missing value.
	 * 
	 * @param datum the value to be queried.
	 * @return <code>true</code> assumed missing since string can't be true number.
	 */
	public boolean IsMissing(String datum) {

		return true;

	} // IsMissing

	/**
	 * Decoding is not supported for continuous values.
	 * 
	 * @param enc the encoded value
	 * @return the empty string.
	 */
	public String Decode(int enc) {

		return "";

	} // Decode

	/**
	 * Decoding is not supported for continuous values.
	 * 
	 * @param enc the encoded value
	 * @return the missing value.
	 */
	public double DecodeNum(int enc) {

		return MCMV.Missing();

	} // DecodeNum

	/**
	 * Strings do not encode.
	 * 
	 * @param datum value to be encoded.
	 * @return the missing value.
	 */
	public double Encode(String datum) {

		return MCMV.Missing();

	} // Encode -- string arg

	/**
	 * Strings do not encode. Makes no changes on the encoder.
	 * 
	 * @param datum the value to be encoded using the current encoder.
	 * @return the missing value.
	 */
	public double EncodeConst(String datum) {

		return MCMV.Missing();

	} // EncodeConst -- string arg

	/**
	 * String missing values are not supported by this encoder.
	 * 
	 * @param singleValue a single discrete missing value.
	 * @param valLabel    label describing the value.
	 * @return <code>false</code>.
	 */
	public boolean AddDiscreteUserMissing(String singleValue, String valLabel) {

		return false;

	} // AddDiscreteUserMissing

	/**
	 * Adds the system or user-defined missing value specified by the argument.
	 * 
	 * @param missValue a system- or user-defined missing value.
	 * @param missLabel an internal label to identify this missing value.
	 * @return <code>true</code>.
	 */
	public boolean AddDiscreteUserMissing(double missValue, String missLabel) {

		// Duplicates are allowed. fMissValueLabels stays parallel to fMissValues, one label per
		// value at the same index.
		fMissValues.add(missValue);
		fMissValueLabels.add(missLabel);
		return true;

	} // AddDiscreteUserMissing

	/**
	 * Receives the lower bound and upper bound of a missing interval.
	 * <p>Only a single missing interval can be set for a variable.
	 * 
	 * @param lowerBound lower bound, which is included in the interval.
	 * @param upperBound upper bound, which is included in the interval.
	 * @return <code>true</code> if the missing interval is set; <code>false</code> if a missing
	 *         interval already exists or <code>upperBound</code> is not greater than <code>lowerBound</code>.
	 */
	public boolean SetMissingInterval(double lowerBound, double upperBound) {

		// Only the first interval with lowerBound strictly below upperBound is taken. Later calls
		// return false and leave that interval as it is.
		boolean set = lowerBound < upperBound && !fbHasMissInterval;

		if (set) {
			fLowerMissIntervalBound = lowerBound;
			fUpperMissIntervalBound = upperBound;
			fbHasMissInterval = true;
		} // if
		
		return set;

	} // SetMissingInterval

	/**
	 * Returns a list of explicitly defined missing values.
	 * 
	 * @return the list of explicitly defined missing values.
	 */
	public ArrayList<Double> GetDiscreteMissValues() {

		return fMissValues;

	} // GetDiscreteMissValues

	/**
	 * String missing values are not supported by this encoder.
	 *
	 * @return <code>null</code>.
	 */
	public ArrayList<String> GetDiscreteMissValuesStr() {

		return null;

	} // GetDiscreteMissValuesStr

	/**
	 * Returns a list of explicitly defined missing Value Labels.
	 *
	 * @return a reference to a vector that contains the missing value labels related to the values.
	 */
    public ArrayList<String> GetMissValueLabels() { 

        return fMissValueLabels; 

	} // GetMissValueLabels


	/**
	 * Determine if a missing variable interval was specified.
	 *
	 * @param lowerBound lower bound argument; not changed for the caller.
	 * @param upperBound upper bound argument; not changed for the caller.
	 * @return <code>true</code> if missing interval exists.
	 */
	public boolean GetMissingInterval(Double lowerBound, Double upperBound) {
		
		boolean value = fbHasMissInterval;

		if (fbHasMissInterval) {
			lowerBound = fLowerMissIntervalBound;
			upperBound = fUpperMissIntervalBound;
		} // if

		return value;

	} // GetMissingInterval

	/**
	 * Returns the <code>MCBinningEncoder</code> in fpBinEncoder.
	 *
	 * @return the encoder used to bin the continuous variables, or <code>null</code>.
	 */
	public MCBinningEncoder GetBinningEncoder() {

		return fpBinEncoder;

	} // GetBinningEncoder

	/**
	 * Writes an XML representation for the current <code>MCContEncoder</code>. Currently does nothing.
	 *
	 * @param outputStream file containing <code>MCContEncoder</code> metadata.
	 * @param indent number of \t character to indent the output XML for pretty printing.
	 * @return error code. 0 = success.
	 */
	public int WriteObjectXML(OutputStream outputStream, int indent) {

		return 0;

	} // WriteObjectXML

	/**
	 * Reads in the supplied XML file for an <code>MCContEncoder</code>. Currently does nothing.
	 *
	 * @param inputStream file containing the <code>MCContEncoder</code> metadata.
	 * @return error code. 0 = success.
	 */
	public int ReadObjectXML(InputStream inputStream) {

		return 0;

	} // ReadObjectXML

	/**
	 * Display the encoder. Currently does nothing.
	 */
	public void Display() {

	} // Display


	// private members

	// fields
	private int fNBins;
	
	private ArrayList<Double> fMissValues = new ArrayList<Double>();
	private ArrayList<String> fMissValueLabels = new ArrayList<String>();
	private boolean fbHasMissInterval;
	private double fLowerMissIntervalBound;
	private double fUpperMissIntervalBound;
	private MCBinningEncoder fpBinEncoder;


} // MCContEncoder
