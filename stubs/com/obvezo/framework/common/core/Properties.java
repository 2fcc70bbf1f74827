package com.obvezo.framework.common.core;

/**
 * Stand-in for the framework that hosts this scoring provider: the settings it hands to models.
 * No member is called here, so it is a plain java.util.Properties.
 */
public class Properties extends java.util.Properties
{
	private static final long	serialVersionUID	= 1L;
}
