package com.obvezo.framework.common.data;

/**
 * Stand-in for the framework that hosts this scoring provider: the role of a model output. Only
 * the constant this library names is here.
 */
public enum ModelOutputRole
{
	unknown
}
