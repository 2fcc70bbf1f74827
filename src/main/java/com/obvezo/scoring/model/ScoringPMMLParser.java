package com.obvezo.scoring.model;

import com.obvezo.scoring.metadata.MCCatVar;
import com.obvezo.scoring.metadata.MCEncoder;
import com.obvezo.scoring.metadata.MCEncoder.EncoderType;
import com.obvezo.scoring.metadata.MCVarList;
import com.obvezo.scoring.metadata.MCVariable;
import com.obvezo.scoring.metadata.MCVariable.MeasureLevel;
import com.obvezo.scoring.util.MCException;
import com.obvezo.scoring.util.MCMV;
import com.obvezo.scoring.util.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Static helpers that read targets, categories, missing values and validity from parsed variables.
 */
public class ScoringPMMLParser {
	
	/**
	 * Get target variables of a mining schema.
	 * 
	 * @param varList the variable list in MCVarList instance.
	 * @return an array of target variables.
	 */
	public static MCVariable[] GetTargetVars(MCVarList varList) {
		// One slot per target index; a slot stays null when that index has no variable.
		int[] targetVars = varList.GetMutipleResponseVariables();
		MCVariable[] mcTargetVars = new MCVariable[targetVars.length];
		for (int i = 0; i < targetVars.length; ++i) {
			MCVariable tVar = varList.GetVarAt(targetVars[i]);
			if (tVar != null) {
				mcTargetVars[i] = tVar;
			}
		}
		
		return mcTargetVars;
	}
	
	/**
	 * Get the map of categorical values and value labels.
	 * 
	 * @param mcVar the MCVariable instance.
	 * @return Map<Value, String> the categorical values and value labels.
	 */
	public static Map<Value, String> GetValueLabels(MCVariable mcVar) {
		Map<Value, String> catValueLabels = new HashMap<Value, String>();
		// categories
		if (mcVar != null) {
			MeasureLevel measureLevel = mcVar.GetMeasureLevel();
			MCEncoder encoder = mcVar.GetEncoder();
			if ((encoder != null) && 
					((measureLevel == MeasureLevel.kNumericCategorical) || (measureLevel == MeasureLevel.kStringCategorical))) {
				// Labels are used only when the encoder and the variable report the same category
				// count; otherwise every label falls back to the decoded value.
				int maxCount = encoder.GetNumberOfCategories();
				int maxCat = mcVar.GetNumberOfCategories();
				int maxLabelCount = 0;
				ArrayList<String> valueLabels = encoder.GetValueLabels();
				if (maxCount == maxCat) {
					maxLabelCount = valueLabels.size();
				}

				Value catValue = null;
				String valueLabel = null;
				// Keys are the decoded values. For example, labels ["Low", ""] map category 0 to
				// Low and category 1 to encoder.Decode(1).
				for (int i = 0; i < maxCount; i++) {
					if (measureLevel == MeasureLevel.kNumericCategorical) {
						catValue = new Value(encoder.DecodeNum(i));
					} else {
						try {
							catValue = new Value(encoder.Decode(i));
						} catch (MCException e) {
							e.printStackTrace();
						}
					}
					// value labels, falling back to the decoded value when there is no label
					if ((maxLabelCount > i) && (valueLabels.get(i).length() > 0)) {
						valueLabel = valueLabels.get(i);
					} else {
						try {
							valueLabel = encoder.Decode(i);
						} catch (MCException e) {
							e.printStackTrace();
						}
					}
					catValueLabels.put(catValue, valueLabel);
				}
			}
		}
		return catValueLabels;
	}

	/**
	 * Get valid values of a categorical variable.
	 * 
	 * @param mcVar the MCVariable instance.
	 * @return valid values of a categorical variable.
	 */
	public static Value[] GetValues(MCVariable mcVar) {
		// Returns null, not an empty array, when the variable is null, has no encoder or is not
		// categorical, so callers must check.
		Value[] catValues = null;
		if (mcVar != null) {
			MeasureLevel measureLevel = mcVar.GetMeasureLevel();
			MCEncoder encoder = mcVar.GetEncoder();
			if ((encoder != null) && 
					((measureLevel == MeasureLevel.kNumericCategorical) || (measureLevel == MeasureLevel.kStringCategorical))) {
				int maxCount = encoder.GetNumberOfCategories();
				int maxCat = mcVar.GetNumberOfCategories();
				int maxLabelCount = 0;
				ArrayList<String> valueLabels = encoder.GetValueLabels();
				if (maxCount == maxCat) {
					maxLabelCount = valueLabels.size();
				}

				catValues = new Value[maxCount];
				
				Value catValue = null;
				for (int i = 0; i < maxCount; i++) {
					if (measureLevel == MeasureLevel.kNumericCategorical) {
						catValue = new Value(encoder.DecodeNum(i));
					} else {
						try {
							catValue = new Value(encoder.Decode(i));
						} catch (MCException e) {
							e.printStackTrace();
						}
					}
					catValues[i] = catValue;
				}
			}  // end if
		}  // end if
		return catValues;
	}

	/**
	 * To check if a value is missing
	 * 
	 * @param mcVar the MCVariable instance.
	 * @param value the input value.
	 * @return true if the input value is missing.
	 */
	public static boolean IsMissingValue(MCVariable mcVar, Value value) {
		boolean isMissing = false;

		// A null variable or null value counts as missing. Non-string variables are tested against
		// the system-missing marker first. After that the encoder's own test applies, by string or
		// by number according to encoder type. With no encoder, nothing more counts as missing.
		if ((mcVar == null) || value.IsNull())
			return true;

		if ((mcVar.GetMeasureLevel() != MeasureLevel.kStringCategorical) && MCMV.IsMissing(value.GetReal())) {
			return true;
		}

		// check encoder
		MCEncoder encoder = mcVar.GetEncoder();
		if (encoder != null) {
			if (encoder.GetEncoderType() == EncoderType.kStringCategorical) {
				isMissing = encoder.IsMissing(value.GetString());
			} else {
				isMissing = encoder.IsMissing(value.GetReal());
			}
		}
		return isMissing;
	}

	/**
	 * Check if a value is valid or not.
	 * 
	 * @param mcVar the MCVariable instance.
	 * @param value the input value.
	 * @return true if the value is valid.
	 */
	static boolean IsValidValue(MCVariable mcVar, Value value) {

		// A missing value is never valid. Categorical with an encoder: valid when EncodeConst
		// returns anything but -1. Without one, a continuous variable needs a real-typed value and
		// a string categorical accepts anything.
		if (IsMissingValue(mcVar, value))
			return false;

		MeasureLevel measureLevel = mcVar.GetMeasureLevel();
		MCEncoder encoder = mcVar.GetEncoder();
		boolean isCategorical = false;
		if ((measureLevel == MeasureLevel.kStringCategorical)) {
			isCategorical = true;
		}
		boolean isValid = false;
		if ((encoder != null) && ((measureLevel == MeasureLevel.kNumericCategorical) || isCategorical)) {
			double ret = -1.0;
			if (isCategorical) {
				ret = encoder.EncodeConst(value.GetString());
			} else {
				ret = encoder.EncodeConst(value.GetReal());
			}
			if (ret != -1.0) {
				isValid = true;
			}
		} else {
			if (!isCategorical) {
				isValid = (value.GetType() == Value.VALTYPE.VT_REAL);
			} else {
				isValid = true;
			}
		}
		return isValid;
	}

	/**
	 * Check if a categorical value is valid or not.
	 * 
	 * @param mcVar the MCVariable instance.
	 * @param value the input categorical value.
	 * @return true if the categorical value is valid.
	 */
	static boolean IsValidCatValue(MCVariable mcVar, Value value) {
		boolean isValid = false;
		if (mcVar != null) {
			MeasureLevel measureLevel = mcVar.GetMeasureLevel();
			MCEncoder encoder = mcVar.GetEncoder();
			if ((measureLevel == MeasureLevel.kNumericCategorical)
			        || (measureLevel == MeasureLevel.kStringCategorical)) {
				// Categorical variables need an encoder here, since only mcVar is checked for
				// null. The value must equal a decoded category: numbers by ==, strings by
				// Objects.equals. Non-categorical variables are never valid.
				int maxCount = encoder.GetNumberOfCategories();
				for (int i = 0; i < maxCount; i++) {
					if (measureLevel == MeasureLevel.kNumericCategorical) {
						if (value.GetReal() == encoder.DecodeNum(i)) {
							isValid = true;
							break;
						}
					} else {
						try {
							if (Objects.equals(value.GetString(), encoder.Decode(i))) {
								isValid = true;
								break;
							}
						} catch (MCException e) {
							e.printStackTrace();
						}
					}
				}
			} // end if
		}  // end if
		return isValid;
	}

	/**
	 * Check if a variable is a flag type or not.
	 * 
	 * @param mcVar the MCVariable instance.
	 * @return true if the variable is of a flag type.
	 */
	static boolean IsFlagVariable(MCVariable mcVar) {
		// A flag is a categorical MCCatVar with exactly two categories, as counted by the variable
		// itself.
		boolean isFlagVariable = false;
		if (mcVar != null) {
			MeasureLevel measureLevel = mcVar.GetMeasureLevel();

			if ((measureLevel == MeasureLevel.kStringCategorical)
			        || (measureLevel == MeasureLevel.kNumericCategorical)) {
				if (mcVar instanceof MCCatVar) {
					MCCatVar catVar = (MCCatVar) mcVar;
					if (catVar.GetNumberOfCategories() == 2) {
						isFlagVariable = true;
					}
				}
			}
		}
		return isFlagVariable;
	}

}
