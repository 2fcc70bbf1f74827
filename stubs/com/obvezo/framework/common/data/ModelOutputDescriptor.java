package com.obvezo.framework.common.data;

/**
 * Stand-in for the framework that hosts this scoring provider: how it sees one model output.
 */
public interface ModelOutputDescriptor
{
	String getGroupID();

	ModelOutputRole getModelOutputRole();

	RuleFeatureType getRuleFeatureType();

	String getTag();

	String getTargetField();

	Object getValue();
}
