/*
 * Assigns integer category codes to string values in the order they are first seen, starting at 0,
 * and maps codes back to strings. fMap maps each string to its code, fLinks maps each code back to
 * its string, and fLastCode is the highest code handed out, so the category count is fLastCode +
 * 1. Strings registered through AddDiscreteUserMissing count as missing and encode to -1 instead
 * of getting a code. The double overloads treat every number as missing and return -1.
 */
package com.obvezo.scoring.metadata;

import com.obvezo.scoring.util.MCASSERT;
import com.obvezo.scoring.util.MCException;
import com.obvezo.scoring.util.MCMV;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Class to represent a String variable that is encoded on the fly during scoring
 */
public class MCStringEncoder implements MCEncoder
{
    /**
     * Keys are the encoded strings; HashMap also accepts null, so a null value gets a code unless
     * null has been declared missing.
     */
    private HashMap<String,Integer> fMap;
    private ArrayList<String> fLinks; // code-to-string lookup used by Decode
    private ArrayList<String> fValueLabels;
    /**
     * Highest code assigned so far, -1 while nothing is encoded; codes are contiguous from 0 to
     * fLastCode.
     */
    private int fLastCode;

    // Missing values
    private ArrayList<String> fvMissValues; // user missing values
    private ArrayList<String> fvMissValueLabels; // labels of user missing values

    // Missing Interval
    private boolean fbHasMissInterval;
    private String fLowerMissIntervalBound;
    private String fUpperMissIntervalBound;

    /**
     * Encodes the given values in order before any missing values exist, so each distinct string
     * gets a code. Example: {"a","b","a","c"} gives a=0, b=1, c=2 and three categories.
     */
    public MCStringEncoder( String[] targetVals )
    {
        fMap = new HashMap<String,Integer>();
        fLinks = new ArrayList<String>();
        fValueLabels = new ArrayList<String>();
        fvMissValues = new ArrayList<String>();
        fvMissValueLabels = new ArrayList<String>();
        fLastCode=-1;
        for ( int i=0; i<targetVals.length; i++ )
            Encode( targetVals[i] );
    }

    /**
     * size only sets the initial capacity of fLinks; the encoder starts with no codes.
     */
    public MCStringEncoder( int size )
    {
        fMap = new HashMap<String,Integer>();
        fLinks = new ArrayList<String>(size);
        fValueLabels = new ArrayList<String>();
        fvMissValues = new ArrayList<String>();
        fvMissValueLabels = new ArrayList<String>();
        fLastCode=-1;
    }

    public MCEncoder.EncoderType GetEncoderType()
    {
        return EncoderType.kStringCategorical;
    }

    public int GetNumberOfCategories() { return fLastCode+1; }

    /**
     * Requires one label per encoded string and stores the caller's list by reference, so later
     * changes to that list show here.
     */
    public void SetValueLabels( ArrayList<String> valueLabels ) throws MCException
    {
        MCASSERT.Assert( valueLabels.size() == fMap.size(),
                                  "MCStringEncoder::SetValueLabels: valueLabels.size() == GetNumberOfCategories()" );
        fValueLabels = valueLabels;
    }

    public void SetValueLabel( int code, String label ) throws MCException
    {
        MCASSERT.Assert( code >= 0 && code < fMap.size(),
                                  "MCStringEncoder::SetValueLabels: enc>=0 && enc<GetNumberOfCategories()" );
        // labels may be set in any order, so pad the list up to the number of categories first
        if ( fValueLabels.size() < fMap.size() ) {
            // Example: with three categories and no labels yet, SetValueLabel(2, "x") leaves the
            // list as [null, null, "x"].
            for ( int i=fValueLabels.size(); i<fMap.size(); i++ )
                fValueLabels.add( null );
        }
        if ( code >=0 && code < fMap.size() ) {
            fValueLabels.set( code, label );
        }
    }

    public ArrayList<String> GetValueLabels()
    {
        return fValueLabels;
    }

    public MCEncoder Clone()
    {
        // Not implemented
        return null;
    }

   // Encode a string, assigning the next code to a value not seen before.
   public double Encode( String cval )
    {
        // -1 is the result for missing values and cannot collide with a real code, since codes
        // start at 0.
        double code = -1;
        if ( !IsMissing( cval ) ) {
            if ( fMap.containsKey( cval ) ) {
                code = fMap.get( cval );
            }
            else {
                // Incrementing before the put makes the first new value code 0, and appending to
                // fLinks in the same step keeps each fLinks index equal to its code.
                fLastCode++;
                fMap.put( cval, fLastCode );
                code = fLastCode;
                fLinks.add( cval );
            }
        }
        return code;
  }

   // Encode a string using the existing encoding.
   // do not map unknown labels
   public double EncodeConst( String cval )
    {
        // Unknown and missing strings both give -1, and no code is added, so the category count
        // stays fixed.
        double code = -1;
        if ( !IsMissing( cval ) ) {
            if ( fMap.containsKey( cval ) ) {
                code = fMap.get( cval );
            }
        }
        return code;
    }

   /**
    * A string encoder cannot encode numbers, so this returns -1 for every input.
    */
   public double Encode( double cValNum )
    {
        return -1;
    }

   public double EncodeConst( double cValNum )
    {
        return -1;
    }

   /**
    * Every number counts as missing, which matches the numeric Encode returning -1.
    */
   public boolean IsMissing( double cValNum )
    {
        return true;
    }

   /**
    * Scans the declared missing strings one by one; Objects.equals lets a declared null match a
    * null input.
    */
   public boolean IsMissing( String cVal )
    {
        boolean isMiss = false;
        if ( fvMissValues.size() > 0 ) {
            for ( int i=0; i<fvMissValues.size(); i++ ) {
                if ( Objects.equals( fvMissValues.get(i), cVal ) )
                    return true;
            }
        }
        return isMiss;
    }

   /**
    * Relies on fLinks being indexed by code; when the range check fails, an empty string is
    * returned.
    */
   public String Decode( int icode ) throws MCException
    {
        MCASSERT.Assert( icode >= 0 && icode < GetNumberOfCategories(),
                                  "MCStringEncoder::Decode: icode >= 0 && icode < GetNumberOfCategories()" );
        String label = "";
        if ( icode >= 0 && icode <= fLastCode ) {
            label = fLinks.get( icode );
        }
        return label;
    }

   public double DecodeNum( int icode )
    {
        return MCMV.Missing();
    }

   /**
    * Appends without checking for duplicates and keeps the value and label lists parallel by
    * index. A string that already has a code keeps its map entry, but Encode and EncodeConst
    * return -1 for it from then on.
    */
   public boolean AddDiscreteUserMissing( String missingVal, String missingLabel )
    {
        fvMissValues.add( missingVal );
        fvMissValueLabels.add( missingLabel );
        return true;
    }

   public boolean AddDiscreteUserMissing( double valDouble, String missingLabel )
    {
        return false;
    }

   public boolean SetMissingInterval( double lowerLimit, double upperLimit )
    {
        return false;
    }

   public ArrayList<Double>  GetDiscreteMissValues()
    {
        return null;
    }

   public ArrayList<String>  GetDiscreteMissValuesStr()
    {
        return fvMissValues;
    }

   public ArrayList<String> GetMissValueLabels()
    {
        return fvMissValueLabels;
    }

   public boolean GetMissingInterval( Double minVal, Double maxVal)
    {
        return false;
    }

   public int WriteObjectXML( OutputStream out, int level ) { return 0; }
    public int ReadObjectXML( InputStream pEncElem ) { return 0; }
    public void Display() {}

    /**
     * Rebuilds fLinks from fMap: it first adds fLastCode + 1 null slots, then puts each string at
     * its code, so every code must lie between 0 and fLastCode.
     */
    private void CreateLinks()
    {
        fLinks.clear();
        fLinks.ensureCapacity( fMap.size() );
        for ( int i=0; i<=fLastCode; i++ )
            fLinks.add( null );
        Iterator<Map.Entry<String,Integer>> it = fMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String,Integer> pairs = it.next();
            fLinks.set( pairs.getValue(), pairs.getKey() );
        }
    }
}
