/*
 * Declares the contract for turning raw numeric or string values into numeric category codes and
 * back, together with the user-missing values, missing interval and value labels that go with
 * them.
 */
package com.obvezo.scoring.metadata;

import com.obvezo.scoring.util.MCException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public interface MCEncoder
{

    /**
     * Tells callers which kind of encoding an implementation performs; MCStringEncoder reports
     * kStringCategorical.
     */
    enum EncoderType { kUnknown, kContinuous, kNumericCategorical, kStringCategorical, kRounding };

    EncoderType 	GetEncoderType();
    int 			GetNumberOfCategories();
    /**
     * In MCStringEncoder, Encode gives an unseen value a new code while EncodeConst returns -1 for
     * it, and both return -1 for missing values.
     */
    double 		Encode( double cval );
    double 		EncodeConst( double cval );
    double 		Encode( String cval );
    double 		EncodeConst( String cval );
    boolean 		IsMissing( double cval );
    boolean 		IsMissing( String cval );
    String 		Decode( int icode ) throws MCException;
    double 		DecodeNum( int icode );
    MCEncoder 	Clone();
    void 		SetValueLabels( ArrayList<String> valueLabels ) throws MCException;
    void 		SetValueLabel( int code, String label ) throws MCException;
    boolean 		AddDiscreteUserMissing( String missingVal, String missingLabel );
    boolean 		AddDiscreteUserMissing( double valDouble, String missingLabel );
    boolean 		SetMissingInterval( double lowerLimit, double upperLimit );
    ArrayList<String> GetValueLabels();
    ArrayList<Double> GetDiscreteMissValues();
    ArrayList<String> GetDiscreteMissValuesStr();
    ArrayList<String> GetMissValueLabels();
    boolean 		GetMissingInterval( Double lowerLimit, Double upperLimit );

    int WriteObjectXML(OutputStream stream, int level) ;
    int ReadObjectXML(InputStream stream );

    void Display();
 }
