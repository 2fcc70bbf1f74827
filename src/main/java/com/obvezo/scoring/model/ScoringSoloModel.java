package com.obvezo.scoring.model;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.scoring.metadata.MCCatVar;
import com.obvezo.scoring.metadata.MCVarList;
import com.obvezo.scoring.metadata.MCVariable;
import com.obvezo.scoring.util.MCException;
import com.obvezo.scoring.util.MCScore;
import com.obvezo.scoring.util.ValueRecord;

/**
 * The solo model definition, scored by a single scorer.
 *
 */

public class ScoringSoloModel extends ScoringAbsModel
{
	/** Scorer */
	private MCScore		fScorer;

	/**
	 * Constructor
	 * 
	 * @param modelSettings
	 *            model settings.
	 * @param varList
	 *            the variable list required by the model.
	 */
	public ScoringSoloModel(Properties modelSettings, MCVarList varList)
	{
		super(modelSettings, varList);
	}

	/**
	 * Unlike the public constructor, this one sets the scorer directly. The public one leaves it
	 * null until SetScorer is called.
	 */
	ScoringSoloModel(Properties modelSettings, MCVarList varList, MCScore scorer)
	{
		super(modelSettings, varList);
		fScorer = scorer;
	}

	public ValueRecord score(ValueRecord inputRec) throws MCException
	{
		ValueRecord results = null;

		// With no scorer set, this returns null instead of throwing.
		if(fScorer != null)
		{
			results = fScorer.score(inputRec);
		}

		return results;
	}

	public ValueRecord scorable() throws MCException
	{
		ValueRecord scorables = null;
		// scorables stays null when there is no scorer or the scorer returns null. No propensity
		// entries are added then.
		if(fScorer!=null)
		{
			scorables =  fScorer.scorable();
		}
		//append propensity as "rawpropensity" and "adjustedpropensity" if category-field is boolean binary field.
		if(scorables!=null && scorables.Contains("prediction") && scorables.Contains("probability"))
		{
			MCVariable targetVar = fVarList.GetTargetRespVariable();
			// Only a binary categorical target qualifies. Any other target leaves the scorer's
			// list unchanged.
			if(targetVar instanceof MCCatVar && ((MCCatVar)targetVar).GetBinaryFlag())
			{
				scorables.Add("rawpropensity");
				if(IsAdjustedPropensity())
					scorables.Add("adjustedpropensity");
			}
		}
		
		return scorables;
	}

	public MCScore GetScorer()
	{
		return fScorer;
	}

	public void SetScorer(MCScore scorer)
	{
		fScorer = scorer;
	}

	public void Display()
	{
	}
}
