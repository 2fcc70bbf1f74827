package com.obvezo.framework.common.data;

/**
 * Stand-in for the framework that hosts this scoring provider: the feature type of a rule output.
 * This library names none of its constants.
 */
public enum RuleFeatureType
{
}
