/*
 * Base for one part of a generated name: each subclass records its kind in fType and takes its
 * text from a ScoringNameField.
 */
package com.obvezo.scoring.provider.name;

public abstract class ScoringNameInfo
{
	public enum SCORING_NAME
	{
		kSN_INVALID, kSN_TEXT, kSN_SEQUENCE, kSN_MODEL, kSN_TARGET, kSN_RESULT, kSN_CATEGORY
	};

	protected SCORING_NAME	fType;

	public ScoringNameInfo(SCORING_NAME name)
	{
		fType = name;
	}

	public SCORING_NAME GetType()
	{
		return fType;
	}

	public abstract String GetValue(ScoringNameField field);
}
