/*
 * Contract for a scoring model: scorable describes the output record layout, score maps an input
 * record to a result, and the accessors expose settings, the variable list and metadata that
 * ScoringFactory fills in after construction.
 */
package com.obvezo.scoring.model;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.scoring.metadata.MCVarList;
import com.obvezo.scoring.model.ScoringConsts.ModelType;
import com.obvezo.scoring.util.MCException;
import com.obvezo.scoring.util.ValueRecord;

public interface ScoringModel {
	// scorable value record
	public ValueRecord scorable() throws MCException;
	
	public ValueRecord score(ValueRecord dataRecord) throws MCException;
	
	// accessors
	public Properties getSettings();
	
	public MCVarList getVarList();
	
	public ModelType getType();
	
	public void setType(ModelType type);
	
	public String getVersion();
	
	public void setVersion(String version);
	
	public String getModelID();
	
	public void setModelID(String id);

	/**
	 * ScoringFactory sets the subtype to the referenced model name.
	 */
	public String GetSubType();

	public void SetSubType(String subType);
	
	public boolean IsAdjustedPropensity();

	public void SetAdjustedPropensity(boolean bAdjustedPropensity);
}
