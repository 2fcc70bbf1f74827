package com.obvezo.scoring.model;

import com.obvezo.scoring.metadata.MCVarList;
import com.obvezo.scoring.model.ScoringConsts.ModelType;

import java.util.ArrayList;

/**
 * Attributes collected while parsing one PMML model. Encoding, version, element and names start
 * null. ScoringAttrScorer calls equals on the function name, algorithm name, version, model name
 * and modelType attribute, so those must be set before it runs.
 */
public class ScoringModelAttr {
	private MCVarList fVarList;
	private ModelType fModelType = ModelType.kMT_UNKNOWN;
	private String fEncoding;
	private String fVersion;
	private String fModelElem;
	private String fModelName;
	private String fFunctionName;
	private String fAlgorithmName;
	private String fModelTypeAttr;
	private ArrayList<String> fTargets = new ArrayList<String>();
	private ArrayList<String> fPredictors = new ArrayList<String>();
	private ArrayList<String> fDerivedFields = new ArrayList<String>();
	private boolean fbTransDict = false;
	private String fModelId = "";
	private String fRefModelName = "";
	private boolean fbAdjustedPropensity = false;

	public MCVarList GetVarList() {
		return fVarList;
	}

	public void SetVarList(MCVarList varList) {
		fVarList = varList;
	}

	/**
	 * Derives the type from the model element name and caches it. While the element is null, or
	 * the mapping gives kMT_UNKNOWN, it stays unknown and is tried again on the next call.
	 */
	public ModelType GetModelType() {
		if ((fModelType == ModelType.kMT_UNKNOWN) && (fModelElem != null)) {
			fModelType = ScoringScorerFactory.GetModelType(fModelElem);
		}
		return fModelType;
	}

	public String GetEncoding() {
		return fEncoding;
	}

	public void SetEncoding(String encoding) {
		fEncoding = encoding;
	}

	public String GetVersion() {
		return fVersion;
	}

	public void SetVersion(String version) {
		fVersion = version;
	}

	public String GetModel() {
		return fModelElem;
	}

	public void SetModel(String model) {
		fModelElem = model;
	}
	/**
	 * @return The fModelName.
	 */
	public String GetModelName() {
		return fModelName;
	}

	/**
	 * @param modelname
	 *            The fModelName to set.
	 */
	public void SetModelName(String modelname) {
		fModelName = modelname;
	}


	/**
	 * @return The fFunctionName.
	 */
	public String GetFuncName() {
		return fFunctionName;
	}

	/**
	 * @param funcname
	 *            The fFunctionName to set.
	 */
	public void SetFuncName(String funcname) {
		fFunctionName = funcname;
	}
	
	/**
	 * @return The AlgorithmName.
	 */
	public String GetAlgName() {
		return fAlgorithmName;
	}


	/**
	 * @param algname
	 *            The fAlgorithmName to set.
	 */
	public void SetAlgName(String algname) {
		fAlgorithmName = algname;
	}

	/**
	 * @return The model element's modelType attribute, such as "CoxRegression".
	 */
	public String GetModelTypeAttr() {
		return fModelTypeAttr;
	}

	/**
	 * @param modeltype
	 *            The fModelTypeAttr to set.
	 */
	public void SetModelTypeAttr(String modeltype) {
		fModelTypeAttr = modeltype;
	}
	
	public void AddPredictor(String predictor) {
		this.fPredictors.add(predictor);
	}

	/**
	 * Returns the live list, not a copy, so changes by callers alter this object. The same holds
	 * for the derived fields and targets.
	 */
	public ArrayList<String> GetPredictors() {
		return this.fPredictors;
	}

	public void AddDerivedField(String field) {
		fDerivedFields.add(field);
	}

	public ArrayList<String> GetDerivedFields() {
		return fDerivedFields;
	}

	/**
	 * Duplicates are kept and the order of insertion is preserved.
	 */
	public void AddTarget(String target) {
		this.fTargets.add(target);
	}

	public ArrayList<String> GetTargets() {
		return this.fTargets;
	}

	/**
	 * @return The fbTransDict.
	 */
	public boolean HasTransDict() {
		return fbTransDict;
	}

	/**
	 * @param hasTransDict
	 *            The fbTransDict to set.
	 */
	public void SetTransDict(boolean hasTransDict) {
		fbTransDict = hasTransDict;
	}

	/**
	 * @return The fModelId.
	 */
	public String GetModelID() {
		return fModelId;
	}

	/**
	 * @param fModelId
	 *            The fModelId to set.
	 */
	public void SetModelID(String fModelId) {
		this.fModelId = fModelId;
	}

	/**
	 * @return The fRefModelName.
	 */
	public String GetRefModelName() {
		return fRefModelName;
	}

	/**
	 * @param fRefModelName
	 *            The fRefModelName to set.
	 */
	public void SetRefModelName(String fRefModelName) {
		this.fRefModelName = fRefModelName;
	}

	/**
	 * @return The fbAdjustedPropensity.
	 */
	public boolean IsAdjustedPropensity() {
		return fbAdjustedPropensity;
	}

	/**
	 * @param fbAdjustedPropensity
	 *            The fbAdjustedPropensity to set.
	 */
	public void SetAdjustedPropensity(boolean fbAdjustedPropensity) {
		this.fbAdjustedPropensity = fbAdjustedPropensity;
	}


}
