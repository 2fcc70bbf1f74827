/*
 * Holds the shared state of a scoring model behind the ScoringModel interface. Settings and the
 * variable list are fixed at construction, while type, version, model id, subtype and the
 * adjusted-propensity flag are set afterwards through setters. At this level, scorable and score
 * return null.
 */
package com.obvezo.scoring.model;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.scoring.metadata.MCVarList;
import com.obvezo.scoring.model.ScoringConsts.ModelType;
import com.obvezo.scoring.util.MCException;
import com.obvezo.scoring.util.ValueRecord;

public class ScoringAbsModel implements ScoringModel {
	/**
	 * Starts as kMT_UNKNOWN until setType is called; ScoringFactory sets it from the parsed model
	 * attributes.
	 */
	protected ModelType fModelType = ModelType.kMT_UNKNOWN;
	/**
	 * Subtype, version and id default to empty strings, so their getters return non-null values
	 * before any setter runs; the flag defaults to false.
	 */
	protected String fSubType = "";
	protected boolean fbAdjustedPropensity;
	protected Properties fSettings;
	protected MCVarList fVarList;
	protected String fVersion = "";
	protected String fModelId = "";

	/**
	 * Protected, so only subclasses and same-package code construct it; settings and the variable
	 * list have no setters afterwards.
	 */
	protected ScoringAbsModel(Properties settings, MCVarList varList) {
		fSettings = settings;
		fVarList = varList;
	}

	public Properties getSettings() {
		return fSettings;
	}

	public ModelType getType() {
		return fModelType;
	}

	public MCVarList getVarList() {
		return fVarList;
	}

	public String getVersion() {
		return fVersion;
	}

	public ValueRecord scorable() throws MCException {
		return null;
	}

	public ValueRecord score(ValueRecord inputRec) throws MCException {
		return null;
	}

	public void setType(ModelType type) {
		fModelType = type;
	}

	public void setVersion(String version) {
		fVersion = version;
	}

	@Override
	public String getModelID() {
		return fModelId;
	}

	@Override
	public void setModelID(String id) {
		this.fModelId = id;

	}

	/**
	 * @return The fSubType.
	 */
	public String GetSubType() {
		return fSubType;
	}

	/**
	 * @param fSubType
	 *            The fSubType to set.
	 */
	public void SetSubType(String fSubType) {
		this.fSubType = fSubType;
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
