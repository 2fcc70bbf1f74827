/*
 * Holds the pieces an output name can be built from: field, model, target field, value, result and
 * a sequence number. Name parts read them through the getters.
 */
package com.obvezo.scoring.provider.name;

public class ScoringNameField
{
	private String	fField;
	private String	fModel;
	private String	fTargetField;
	/**
	 * Kept as Object so the full constructor takes any value, while SetValue accepts only a
	 * String.
	 */
	private Object	fValue;
	private String	fResult;
	private int		fSequence;

	public ScoringNameField()
	{

	}

	public ScoringNameField(String field, String model, String target, Object value, String result, int sequence)
	{
		this.fField = field;
		this.fModel = model;
		this.fTargetField = target;
		this.fValue = value;
		this.fResult = result;
		this.fSequence = sequence;
	}

	public String GetField()
	{
		return fField;
	}

	public void SetField(String fieldname)
	{
		this.fField = fieldname;
	}

	public String GetModel()
	{
		return fModel;
	}

	public void SetModel(String modelname)
	{
		this.fModel = modelname;
	}

	public String GetTargetField()
	{
		return fTargetField;
	}

	public void SetTargetField(String targetfield)
	{
		this.fTargetField = targetfield;
	}

	public String GetValue()
	{
		// Throws NullPointerException when no value was set, for example after the empty
		// constructor.
		return this.fValue.toString();
	}

	public void SetValue(String value)
	{
		this.fValue = value;
	}

	public String GetResult()
	{
		return this.fResult;
	}

	public void SetResult(String result)
	{
		this.fResult = result;
	}

	public int GetSequence()
	{
		return this.fSequence;
	}

	public void SetSequence(int seq)
	{
		this.fSequence = seq;
	}

	public int IncreseSequence()
	{
		// Returns the old number and then adds one: with sequence 3 the call returns 3 and leaves
		// 4.
		return fSequence++;
	}

}
