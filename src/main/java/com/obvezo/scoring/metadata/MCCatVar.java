package com.obvezo.scoring.metadata;

import com.obvezo.scoring.util.MCASSERT;
import com.obvezo.scoring.util.MCException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * <code>MCCatVar</code> is a metadata class that provides detailed information for categorical variables. 
 * The objects include details of a variable's role such as independend or dependent. The encoder used for the inputs and outputs 
 * of an algorithm are also stored in this class.
 */
public class MCCatVar implements MCVariable {
	
	/**
	 * Construct an instance of <code>MCCatVar</code> for the specified parameters.
	 *
	 * @param varName name of the variable (must be unique).
	 * @param varLabel descriptive label of the variable.
	 * @param numCat number of categories associated with the variable.
	 * @param mLevel <code>MeasureLevel</code> type of the variable; numeric or string categorical.
	 * @param vRole <code>VariableRole</code> for this variable.
	 * @param isOrdinal set whether the variable has an ordered sequence of categories.
	 * @exception MCException on assertion failure.
	 */
	public MCCatVar(String varName, String varLabel, int numCat, MeasureLevel mLevel, VariableRole vRole, boolean isOrdinal) throws MCException {

		// Only the two categorical measure levels are accepted. The level fixes the encoder type
		// that later ChangeEncoder calls must match.
		MCASSERT.Assert(mLevel == MeasureLevel.kNumericCategorical || mLevel == MeasureLevel.kStringCategorical, "mLevel is kNumericCategorical or kStringCategorical in MCCatVar::SetNumberOfCategories");
		fName = varName;
		fLabel = varLabel;
		fNCategories = numCat;
		fMeasLevel = mLevel;
		fRole = vRole;
		fStorage = VariableStorage.kUnknownStorage;
		fpEncoder = null;
		fbOrdinal = isOrdinal;
		fbBinaryFlag = false;
		// -1 means no true category has been chosen.
		fnBinaryTrueValue = -1;
		fbMVRset = false;

		// The measure level picks the encoder, which receives numCat only as a size hint. The
		// encoder starts with no categories while fNCategories starts at numCat.
		if (mLevel == MeasureLevel.kNumericCategorical)
			fpEncoder = new MCCatNumEncoder(numCat);
		else
			fpEncoder = new MCStringEncoder(numCat);

	} // ctor

	/**
	 * Alternate constructor to specify frequency weights.
	 * 
	 * @param varName name of the variable (must be unique)
	 * @param varLabel descriptive label of the variable
	 * @param sumFreqWts sum of the frequency weights. E.g., a categorical variable
	 * with p levels would contain p sums.
	 * @param numCat number of categories associated with the variable
	 * @param mLevel <code>MeasureLevel</code> type of the variable
	 * @param vRole <code>VariableRole</code> for this variable
	 * @param isOrdinal set whether the variable has an ordered sequence of categories
	 * @exception MCException on assertion failure
	 */
	public MCCatVar(String varName, String varLabel, double[] sumFreqWts, int numCat, MeasureLevel mLevel, VariableRole vRole,
			boolean isOrdinal) throws MCException {

		MCASSERT.Assert(mLevel == MeasureLevel.kNumericCategorical || mLevel == MeasureLevel.kStringCategorical, "mLevel is kNumericCategorical or kStringCategorical in MCCatVar::SetNumberOfCategories");
		fName = varName;
		fLabel = varLabel;
		fNCategories = numCat;
		fMeasLevel = mLevel;
		fRole = vRole;
		fStorage = VariableStorage.kUnknownStorage;
		fpEncoder = null;
		fbOrdinal = isOrdinal;
		fbBinaryFlag = false;
		fnBinaryTrueValue = -1;
		fbMVRset = false;

		if (mLevel == MeasureLevel.kNumericCategorical)
			fpEncoder = new MCCatNumEncoder(numCat);
		else
			fpEncoder = new MCStringEncoder(numCat);

		// The array is kept by reference, not copied.
		fSumFreqWts = sumFreqWts;

	} // ctor alt construtor frequency weights

	/**
	 * Indicates the <code>MeasureLevel</code> of a variable.
	 *
	 * @return The <code>MeasureLevel</code> of the variable.
	 */
	public MeasureLevel GetMeasureLevel() {

		return fMeasLevel;

	} // GetMeasureLevel

	/**
	 * Specifies the name of variable.
	 *
	 * @return variable name (key or identifier).
	 */
	public String GetVariableName() {

		return fName;

	} // GetVariableName

	/**
	 * Get the descriptive label for the variable.
	 *
	 * @return label associated with the current variable.
	 */
	public String GetVariableLabel() {

		return fLabel;

	} // GetVariableLabel

	/**
	 * Set the descriptive label for the variable.
	 *
	 * @param varLabel label to be set for the current variable.
	 */
	public void SetVariableLabel( String varLabel) {

		fLabel = varLabel;

	} // SetVariableLabel

	/**
	 * Returns the number of nominal categories for categorical and ordinal variables.
	 *
	 * @return number of nominal categories.
	 */
	public int GetNumberOfCategories() {

		return fNCategories;

	} // GetNumberOfCategories

	/**
	 * Set the role of the variable being modeled.
	 *
	 * @param role role associated with the variable.
	 */
	public void SetVariableRole(VariableRole role) {

		fRole = role;

	} // SetVariableRole

	/**
	 * Get the role of the variable being modeled.
	 *
	 * @return role associated with the variable.
	 */
	public VariableRole GetVariableRole() {

		return fRole;

	} // GetVariableRole

	/**
	 * Set the way the variable is physically stored.
	 *
	 * @param vStor type of variable storage.
	 */
	public void SetVariableStorage(VariableStorage vStor) {

		fStorage = vStor;

	} // SetVariableStorage

	/**
	 * Get the way the variable is physically stored.
	 *
	 * @return The current <code>VariableStorage</code> object.
	 */
	public VariableStorage GetVariableStorage() {

		return fStorage;

	} // GetVariableStorage

	/**
	 * Specify the value to be used to replace missing input values prior to scoring. 
	 *
	 * @param mv missing value replacement value.
	 */
	public void SetMissingValueReplacement(String mv) {

		fMVR = mv;
		fbMVRset = true;

	} // SetMissingValueReplacement

	/**
	 * Get the missing value replacement string if it has been set.
	 *
	 * @return missing value replacement value or <code>null</code> if not set.
	 */
	public String GetMissingValueReplacement() {

		// This returns null until SetMissingValueReplacement has been called.
		if (fbMVRset)
			return fMVR;
		else
			return null;

	} // GetMissingValueReplacement

	/**
	 * Copying is not implemented.
	 *
	 * @return <code>null</code>.
	 */
	public MCVariable Clone() {

		return null;

	} // Clone

	/**
	 * Get the encoder associated with the variable.
	 * 
	 * @return <code>MCEncoder</code> for the variable
	 */
	 public MCEncoder GetEncoder() {

		return fpEncoder;
	 }

	/**
	 * Set the number of categories used in creating metadata.
	 *
	 * @param nc number of categories.
	 * @exception MCException on assertion failure.
	 */
	public void SetNumberOfCategories(int nc) throws MCException {

		// Only this setter checks for a positive count; the constructors store numCat as given.
		MCASSERT.Assert(nc > 0, "numCat > 0 in MCCatVar::SetNumberOfCategories");
		fNCategories = nc;

	} // SetNumberOfCategories

	/**
	 * Sets the ordinality of a variable.
	 *
	 * @param isOrdinal ordinal flag - <code>true</code> indicates an ordered variable.
	 */
	public void SetOrdinalFlag(boolean isOrdinal) {

		fbOrdinal = isOrdinal;

	} // SetOrdinalFlag

	/**
	 * Get the value of a variable's categorical ordinality.
	 *
	 * @return ordinal. value is <code>true</code> if the variable is categorically ordinal.
	 */
	public boolean GetOrdinalFlag() {

		return fbOrdinal;

	} // GetOrdinalFlag

	/**
	 * Has a binary category been identified for the variable.
	 *
	 * @param isTrueCat boolean indicating if a true category exists.
	 * @param trueCatIndex the index number that indicates the "true" category provided by user.
	 */
	public void SetBinaryFlag(boolean isTrueCat, int trueCatIndex) {

		// Only 0 and 1 are accepted as the true index. Any other index clears the flag and leaves
		// fnBinaryTrueValue at its previous value, and passing false does the same.
		fbBinaryFlag = isTrueCat;

		if(fbBinaryFlag)
			if(trueCatIndex == 0 || trueCatIndex == 1)
				fnBinaryTrueValue = trueCatIndex;
			else
				fbBinaryFlag = false;

	} // SetBinaryFlag

	/**
	 * Returns the binary flag.
	 *
	 * @return true or false value.
	 */
	public boolean GetBinaryFlag() {

		return fbBinaryFlag;

	} // GetBinaryFlag

	/**
	 * Returns the binary true value encoded index.
	 *
	 * @return index value.
	 */
	public int GetBinaryFlagTrueIndex() {

		return fnBinaryTrueValue;

	} // GetBinaryFlagTrueIndex

	/**
	 * Changes the encoder for this variable. The basic assumption here is that the new encoder
	 * re-encodes and does not re-bin. DO NOT APPLY this function to a continuous variable which
	 * has been binned. Using it in such a way will destroy the binning information.
	 *
	 * @param enc new encoder to be used in data preparation.
	 * @exception MCException on assertion failure.
	 */
	public void ChangeEncoder(MCEncoder enc) throws MCException {

		MCASSERT.Assert(enc != null, "MCCatVar::ChangeEncoder: enc");
		MCASSERT.Assert(enc != fpEncoder, "MCCatVar::ChangeEncoder: enc != fpEncoder");
		// The new encoder must be a different object of the same EncoderType, so a numeric
		// categorical variable cannot switch to a string encoder.
		MCASSERT.Assert(enc.GetEncoderType() == fpEncoder.GetEncoderType(), "MCCatVar::ChangeEncoder: encoder types match");

		fpEncoder = enc;
		// Unlike UpdateNumberOfCategories, this replaces the stored count outright, so the count
		// can shrink.
		fNCategories = fpEncoder.GetNumberOfCategories();

	} // ChangeEncoder

	/**
	 * Update the number of categories, and return the new value.
	 *
	 * @return number of categories.
	 */
	public int UpdateNumberOfCategories() {

		// keep the larger of the stored count and the encoder's count, since
		// fNCategories can be set from metadata and need not match the encoder

		if(fNCategories < fpEncoder.GetNumberOfCategories())
			fNCategories = fpEncoder.GetNumberOfCategories();

		return fNCategories;

	} // UpdateNumberOfCategories

	/**
	 * Returns the status of the categorical variable.
	 *
	 * @return
	 * <code>kVarInvalid</code> if number of categories < 1.
     * <code>kVarOK</code> if variable has > 1 category.
     * <code>kVarConst</code> if variable has 1 category.
	 */
	public VarStatus GetVarStatus() {

		// This getter also raises fNCategories to the encoder's count when the encoder has seen
		// more values, but it never lowers it. For example, a stored 0 with 3 encoded values
		// becomes 3 and gives kVarOK.
		int encoderCount = fpEncoder.GetNumberOfCategories();
        if(fNCategories < encoderCount)
			fNCategories = encoderCount;

		// Any count above 1 is kVarOK, exactly 1 is kVarConst, and 0 or below is kVarInvalid.
		VarStatus varState = VarStatus.kVarOK;
		// check number of categories
        if(fNCategories == 1)
			varState = VarStatus.kVarConst;
		else if(fNCategories <= 0)
			varState = VarStatus.kVarInvalid;

		return varState;

	} // GetVarStatus

	/**
	 * Set the frequency weights for the current variable.
	 *
	 * @param sumFreqWts sum of the frequency weights. For example, a
	 * categorical variable with p levels will contain p sums.
	 * @return <code>true</code> if the variable's frequency weight sums have been set.
	 */
 	public boolean GetSumFreqWts(double[] sumFreqWts) {

		boolean success = false;
		// This method stores the array rather than reading it. An empty array keeps the earlier
		// weights and returns false, and a null array throws NullPointerException on length.
		if(sumFreqWts.length != 0) {

			// The array is kept by reference, not copied.
			fSumFreqWts = sumFreqWts;
			success = true;

		} // if

		return success;

	} // GetSumFreqWts

	/**
	 * Write the XML representation of this object to the specified output stream. Currently does nothing.
	 *
	 * @param outputStream file containing <code>MCCatVar XML</code> metadata.
	 * @param indent number of \t character to indent the output XML for pretty printing.
	 * @return error code. 0 = success.
	 */
	public int WriteObjectXML(OutputStream outputStream, int indent) {

		return 0;

	} // WriteObjectXML

	/**
	 * Read XML metadata from the specified input stream into the current object. Currently does nothing.
	 *
	 * @param inputStream file containing <code>MCCatVar XML</code> metadata.
	 * @return error code. 0 = success.
	 */
	public int ReadObjectXML(InputStream inputStream) {

		return 0;

	} // ReadObjectXML

	/**
	 * Write short description of the variable. Currently does nothing.
	 */
	public void Display() {

	} // Display


	// private members

	// fields
	private String fName;
	private String fLabel;
	private boolean fbOrdinal;
	private boolean fbBinaryFlag;
	int fnBinaryTrueValue;
	private VariableRole fRole;
	private VariableStorage fStorage;
	private int fNCategories;
	private MeasureLevel fMeasLevel;
	private String fMVR;
	private boolean fbMVRset;
	private MCEncoder fpEncoder;
	private double[] fSumFreqWts;


} //MCCatVar
