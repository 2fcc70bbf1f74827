/*
 * Immutable holder that describes one model output through its role, rule feature type, target
 * field, value, group and tag, each returned by a matching getter.
 */
package com.obvezo.scoring.provider;

import com.obvezo.framework.common.data.ModelOutputDescriptor;
import com.obvezo.framework.common.data.ModelOutputRole;
import com.obvezo.framework.common.data.RuleFeatureType;

public class ScoringModelOutputDescriptor implements ModelOutputDescriptor
{
	/**
	 * The default of unknown is always overwritten, because the only constructor assigns whatever
	 * role is passed, null included.
	 */
	private ModelOutputRole	fOutputRole	= ModelOutputRole.unknown;
	private RuleFeatureType	fRFType;
	private String			fTarget;
	private Object			fValue;
	private String			fGroup;
	private String			fTag;

	/**
	 * Stores each argument as given, with no checks.
	 */
	public ScoringModelOutputDescriptor(ModelOutputRole mr, RuleFeatureType rft, String target, Object value, String grp, String tag)
	{
		this.fOutputRole = mr;
		this.fRFType = rft;
		this.fTarget = target;
		this.fValue = value;
		this.fGroup = grp;
		this.fTag = tag;
	}

	public String getGroupID()
	{
		return fGroup;
	}

	public ModelOutputRole getModelOutputRole()
	{
		return fOutputRole;
	}

	public RuleFeatureType getRuleFeatureType()
	{
		return fRFType;
	}

	public String getTag()
	{
		return fTag;
	}

	public String getTargetField()
	{
		return fTarget;
	}

	public Object getValue()
	{
		return fValue;
	}

}
