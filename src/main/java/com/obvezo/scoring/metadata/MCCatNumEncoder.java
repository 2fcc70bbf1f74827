package com.obvezo.scoring.metadata;

import com.obvezo.scoring.util.MCMV;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <code>MCCatNumEncoder</code> is <code>MCEncoder</code>s which handles numeric categories. The
 * encoding simply assigns a zero based code to the supplied value in the order in which the value
 * has been seen. <code>Encode</code> operations can be performed on this encoder and it will
 * update itself with new values. The <code>EncodeConst</code> method will return <code>-1</code>
 * on a value which has not been seen previously. If the datum passed to <code>Encode</code> matches
 * one of the user defined missing interval or the missing values then <code>Encode</code>
 * immediately returns the missing code <code>-1</code>.
 */
public class MCCatNumEncoder implements MCEncoder {

	/**
	 * Creates an instance of <code>MCCatNumEncoder</code> initialized by the specified values.
	 * Values can be accumulated with subsequent calls to <code>Encode</code>.
	 * 
	 * @param values <code>M</code> values of type <code>double</code>, the first of
	 *               which will be encoded as zero, the second one, etc. 
	 */
	public MCCatNumEncoder(double[] values) {
		
		// Field initializers have already created fMap and fValues. Values are encoded in order,
		// so codes follow first occurrence and duplicates reuse their first code; for example,
		// 2.0, 7.0, 2.0 yields two categories. Only MCMV missing values are skipped here, because
		// no user missing value can be set yet.
		fLastCode = -1;
		fbHasMissInterval = false;
		fLowerMissIntervalBound = MCMV.Missing();
		fUpperMissIntervalBound = MCMV.Missing();
		for (int i = 0; i < values.length; i++)
			Encode(values[i]);
		
	} // ctor

	/**
	 * Creates an empty instance of <code>MCCatNumEncoder</code> which will be built by accumulating
	 * values.
	 * 
	 * @param sizeHint the approximate number of unique values to be added. This number is strictly
	 *                 advice - the encoder will grow as needed. A size hint of zero is legal.
	 */
	public MCCatNumEncoder(int sizeHint) {
		
		// sizeHint only presizes fValues, and a negative hint makes ArrayList throw
		// IllegalArgumentException. The missing-interval bounds stay at 0.0 but are never read
		// while fbHasMissInterval is false.
		fValues = new ArrayList<Double>(sizeHint); // expect array buffer to be large enough
		fLastCode = -1;
		fbHasMissInterval = false;
		
	} // ctor

	/**
	 * Identifies the encoding (i.e., typically string, numeric, continuous, etc.) performed by
	 * this encoder.
	 * 
	 * @return the type of encoding performed by this encoder.
	 */
	public EncoderType GetEncoderType() {
		
		return EncoderType.kNumericCategorical;
		
	} // GetEncoderType

	/**
	 * Returns the number of categories produced by the encoder.
	 *
	 * @return the number of categories encoded.
	 */
	public int GetNumberOfCategories() {
		
		// This counts the distinct non-missing values seen by Encode, not the value labels.
		return fMap.size();
		
	} // GetNumberOfCategories

	/**
	 * Sets the value labels of the encoder.
	 *
	 * @param vLabels an array of strings representing the labels of the values in an encoder
	 */
	public void SetValueLabels(ArrayList<String> vLabels) {	
		
		// The list is kept by reference.
		fValueLabels = vLabels;
		
	} // SetValueLabels

	/**
	 * Set the value label at index <code>index</code> to the string provided.
	 *
	 * @param index location of the value label to set.
	 * @param vl value label to set at given index
	 */
	public void SetValueLabel(int index, String vl) {
		
		// Labels are padded with null up to the category count so that set can address any current
		// code. Indices outside 0 to count - 1 are ignored.
		if (fValueLabels.size() < fMap.size()) {
			for (int idx = fValueLabels.size(); idx < fMap.size(); idx++) {
				fValueLabels.add(null);
			} // for idx
		} // if (fValueLabels...
 
		if (index >= 0 && index < fMap.size())
			fValueLabels.set(index, vl);
		
		
	} // SetValueLabel

	/**
	 * Gets the (potentially empty) encoder label vector.
	 *
	 * @return the string vector of labels.
	 */
	public ArrayList<String> GetValueLabels() {
	
		return fValueLabels;
	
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
	 * Encodes a value (i.e., assigns a code to the value). A value not seen before gets the
	 * next code.
	 * 
	 * @param datum a datum in of the encoder's variable to be converted using the encoding scheme
	 *              associated with the encoder.
	 * @return the encoded value, or <code>-1</code> if the datum is missing.
	 */
	public double Encode(double datum) {
		
		// -1 is returned both for missing data and, in EncodeConst, for values not yet seen.
		double code = -1.0;

		if (!IsMissing(datum)) {
			// fMap is keyed by boxed Double, so lookups follow Double.equals. This makes 0.0 and
			// -0.0 two separate categories, and a NaN key matches an earlier NaN. For example,
			// Encode(3.5), Encode(1.0), Encode(3.5) return 0, 1, 0.
			if (fMap.containsKey(datum))
				code = fMap.get(datum);
			else {
				// fLastCode always equals fMap.size() - 1, so codes stay dense from 0. Each code
				// is also the index of its value in fValues, which Decode and DecodeNum rely on.
				code = ++fLastCode;
				fMap.put(datum, fLastCode);
				fValues.add(datum);
			} // if
		} // if
		
		return code;
		
	} // Encode

	/**
	 * Returns the encoding of the requested datum.
	 *
	 * @param datum the datum to be encoded using the current encoder.
	 * @return the encoded datum or <code>-1</code> if a) the datum is user or system defined missing or b) the datum has not been seen before.
	 */
	public double EncodeConst(double datum) {

		double code = -1.0;

		// Unlike Encode, this never adds an unseen value, so the category count does not change.
		if (!IsMissing(datum)) {
			if (fMap.containsKey(datum))
				code = fMap.get(datum);
		} // if

		return code;

	} //EncodeConst

	/**
	 * Determines if a value represents any defined missing value.
	 *
	 * @param datum the value to be queried for missing status.
	 * @return <code>true</code> if datum is missing.
	 */
	public boolean IsMissing(double datum) {
		
		boolean missing = MCMV.IsMissing(datum);

		if (!missing) {
			// The interval includes both bounds. Discrete missing values are compared with ==
			// after unboxing, so, unlike fMap lookups, 0.0 and -0.0 match each other and NaN never
			// matches.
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
	 * Strings are always treated as missing by this encoder.
	 *
	 * @param datum the value to be queried for missing status.
	 * @return <code>true</code>.
	 */
	public boolean IsMissing(String datum) {

		return true;

	} // IsMissing

	/**
	 * Converts the integer code for a value back to the original value as a string.
	 * Returns the empty string if out of range.
	 * @param code a the integer code for a value
	 * @return the value corresponding to the code.
	 */
	public String Decode(int code) {

		String value = "";
		// This uses Double.toString, so a value encoded from 3 decodes to "3.0".
		if (code >= 0 && code < GetNumberOfCategories())
			value = fValues.get(code).toString();

		return value;

	} // Decode

	/**
	 * Converts the integer code for a value back to a numeric value. Returns the missing value
	 * if out of range.
	 * 
	 * @param code an integer code.
	 * @return the value for the specified <code>code</code>.
	 */
	public double DecodeNum(int code) {

		double value = MCMV.Missing();
		if (code >= 0 && code < GetNumberOfCategories())
			value = fValues.get(code);

		return value;

	} // DecodeNum

	/**
	 * Strings are not encoded by this encoder.
	 *
	 * @param datum value to be encoded.
	 * @return <code>-1</code>.
	 */
	public double Encode(String datum) {

		return -1.0;

	} // Encode -- string arg

	/**
	 * Strings are not encoded by this encoder.
	 *
	 * @param datum value to be encoded.
	 * @return <code>-1</code>.
	 */
	public double EncodeConst(String datum) {

		return -1.0;

	} // EncodeConst -- string arg

	/**
	 * String missing values are not supported by this encoder.
	 * 
	 * @param lowerBound ignored.
	 * @param upperBound ignored.
	 * @return <code>false</code>.
	 */
	public boolean AddDiscreteUserMissing(String lowerBound, String upperBound) {

		return false;

	} // AddDiscreteUserMissing

	/**
	 * Add the system or user-defined missing value specified by the arguments.
	 *
	 * @param missValue a system- or user-defined missing value.
	 * @param missLabel an internal label to identify this missing value.
	 * @return <code>true</code> indicating success.
	 */
	public boolean AddDiscreteUserMissing(double missValue, String missLabel) {

		// Duplicates are allowed. fMissValueLabels stays parallel to fMissValues, one label per
		// value at the same index.
		fMissValues.add(missValue);
		fMissValueLabels.add(missLabel);
		return true;

	} // AddDiscreteUserMissing

	/**
	 * Specifies a missing interval.
	 * <p>Only a single missing interval can be set for a variable.
	 *
	 * @param lowerBound lower bound, which is inside the interval.
	 * @param upperBound upper bound, which is inside the interval.
	 * @return <code>true</code> if missing interval is set.
	 */
	public boolean SetMissingInterval(double lowerBound, double upperBound) {

		// Only the first interval with lowerBound strictly below upperBound is accepted. Equal
		// bounds are rejected, so a single missing value must go through AddDiscreteUserMissing.
		// Values already encoded keep their map entries, but Encode and EncodeConst return -1 for
		// them from then on.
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
	 * @return a reference to a vector that contains the missing values for a given variable
	 */
	public ArrayList<Double> GetDiscreteMissValues() {

		return fMissValues;

	} // GetDiscreteMissValues -- doubles only

	/**
	 * String missing values are not supported by this encoder.
	 *
	 * @return <code>null</code>.
	 */
	public ArrayList<String> GetDiscreteMissValuesStr() {

		return null;

	} // GetDiscreteMissValuesStr -- for string valued only


	public ArrayList<String> GetMissValueLabels() {

		return fMissValueLabels;

	}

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
	 * Write the XML representation of this object to the specified output stream. Currently does nothing.
	 *
	 * @param outputStream file containing <code>MCCatNumEncoder XML</code> metadata.
	 * @param indent number of \t character to indent the output XML for pretty printing.
	 * @return error code. 0 = success.
	 */
	
	public int WriteObjectXML(OutputStream outputStream, int indent) {

		return 0;

	} // WriteObjectXML

	/**
	 * Reads the XML representation of this object from the specified input stream. Currently does nothing.
	 *
	 * @param inputStream file containing the <code>MCCatNumEncoder XML</code> metadata.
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
	private HashMap<Double, Integer> fMap = new HashMap<Double, Integer>();
	private ArrayList<Double> fValues = new ArrayList<Double>();
	private ArrayList<String> fValueLabels = new ArrayList<String>();
	private int fLastCode;
	
	private ArrayList<Double> fMissValues = new ArrayList<Double>();
	private ArrayList<String> fMissValueLabels = new ArrayList<String>();
	private boolean fbHasMissInterval;
	private double fLowerMissIntervalBound;
	private double fUpperMissIntervalBound;

} // MCCatNumEncoder
