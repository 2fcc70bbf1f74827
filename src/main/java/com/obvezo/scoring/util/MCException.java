/*
 * Checked exception for scoring errors, carrying an optional numeric error code.
 */
package com.obvezo.scoring.util;

public class MCException extends Exception
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * GetCode returns -1 for any exception built from a message or a cause alone.
	 */
	private int					fErrorCode			= -1;

	public MCException(Throwable cause)
	{
		super(cause);
	}

	public MCException(String msg)
	{
		super(msg);
	}

	public MCException(int errCode, String msg)
	{
		super(msg);
		fErrorCode = errCode;
	}

	public int GetCode()
	{
		return fErrorCode;
	}
}
