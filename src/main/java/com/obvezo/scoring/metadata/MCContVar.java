/*
 * Holds the metadata of one continuous variable: name, label, role, storage, value range, bin
 * count, cut points, summary statistics, weight sums, a missing-value replacement and an outlier
 * setting. Each constructor checks its arguments with MCASSERT and then picks an encoder: one
 * built from the range and bin count or from the cut points when binning is requested and
 * possible, otherwise a default MCContEncoder. The encoder supplies the category count, and fNBins
 * is a stored copy that UpdateNumberOfCategories refreshes. The range fields drive GetVarStatus,
 * while the statistics and weight sums are plain values that callers fill in through setters.
 */
package com.obvezo.scoring.metadata;

import com.obvezo.scoring.util.MCASSERT;
import com.obvezo.scoring.util.MCException;
import com.obvezo.scoring.util.MCMV;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class to represent a metadata continuous variable
 */
public class MCContVar implements MCVariable
{
    private String fName;
    private String fLabel;
    private VariableRole fRole;
    private VariableStorage fStorage;
    private double fMin; // min nonmissing value (can be Infinity)
    private double fMax; // max nonmissing value (can be Infinity)
    // fNBins is the number of categories of the binned variable (-1 if unknown).
    private int fNBins;
    /**
     * Starts as MCMV's missing marker in every constructor and changes only through SetMean;
     * fStdDev follows the same rule.
     */
    private double fMean;
    private double fStdDev;
    /**
     * Assigned by every constructor; GetNumberOfCategories and UpdateNumberOfCategories read their
     * count from it.
     */
    private MCEncoder fpEncoder;

    /**
     * Set only by the two cut-point constructors and kept by reference, so later changes to the
     * caller's array show through GetCutPoints; it stays null otherwise.
     */
    private double[] fCutPoints;

    private String fMVR; // missing value replacement
    /**
     * Separates a replacement that was never set from one that was set explicitly, including an
     * explicit null.
     */
    private boolean fbMVRset;

    /**
     * Both sums start at 0 and are only stored and returned here.
     */
    private double fSumFreqWts;
    private double fSumCompWts;

    public enum OutlierHandleMethod { ASIS, ASMISSING, ASEXTREME };
    /**
     * Defaults to ASIS in every constructor; this class stores the choice but does not apply it to
     * values.
     */
    private OutlierHandleMethod fOHMethod;

    /**
     * Leaves the range at its widest default and uses a default encoder, so the variable reports
     * kVarOK until a narrower range is set.
     */
    public MCContVar( String vName, String vLabel, VariableRole role ) throws MCException
    {
        MCASSERT.Assert( vName.length() > 0, "MCContVar.MCContVar: vName not empty" );
        fName = vName;
        fLabel = vLabel;
        fRole = role;
        fStorage = VariableStorage.kUnknownStorage;
        // The default bounds span almost the whole double range, so fMin < fMax holds and
        // GetVarStatus gives kVarOK.
        fMin = -(Double.MAX_VALUE-1);
        fMax = Double.MAX_VALUE;
        fNBins = -1; // unknown number of bins
        fpEncoder = new MCContEncoder();
        fMean = MCMV.Missing();
        fStdDev = MCMV.Missing();
        fbMVRset = false;
        fSumFreqWts = 0;
        fSumCompWts = 0;
        fOHMethod = OutlierHandleMethod.ASIS;
    }

    /**
     * Unlike SetMinMax, this accepts vMin == vMax when not binned, which gives a constant variable
     * (kVarConst). Example: vMin 0, vMax 10, nBins 5 and binned true build a range encoder for 5
     * bins; with binned false the default encoder is used, yet fNBins still holds 5.
     */
    public MCContVar( String vName, String vLabel, double vMin, double vMax, VariableRole role,
                      boolean binned, int nBins )
    throws MCException
    {
        MCASSERT.Assert( vName.length() > 0, "MCContVar::MCContVar: vName not empty" );
        MCASSERT.Assert( vMin <= vMax,       "MCContVar::MCContVar: vMin <= vMax" );
        MCASSERT.Assert( !binned || ( ( nBins > 1 ) && ( vMin < vMax ) ), "MCContVar::MCContVar: nBins > 1 && vMin < vMax" );
        fName = vName;
        fLabel = vLabel;
        fRole = role;
        fStorage = VariableStorage.kUnknownStorage;
        fMin = vMin;
        fMax = vMax;
        fNBins = nBins;
        fbMVRset = false;
        // Repeats the asserted condition, so the range encoder is built only for a non-empty range
        // with at least two bins.
        if ( binned && (vMin < vMax) && (nBins > 1 ) ) {
            fpEncoder = new MCContEncoder( vMin, vMax, nBins );
        }
        else {
            fpEncoder = new MCContEncoder();
        }
        fMean = MCMV.Missing();
        fStdDev = MCMV.Missing();
        fSumFreqWts = 0;
        fSumCompWts = 0;
        fOHMethod = OutlierHandleMethod.ASIS;
    }

    /**
     * Bins come from the cut points alone and the range keeps its wide defaults. k cut points make
     * k+1 bins, so {1.5, 3.0, 7.2} gives fNBins 4.
     */
    public MCContVar( String vName, String vLabel, double[] cutPoints, boolean binned, VariableRole role ) throws MCException
    {
        MCASSERT.Assert( vName.length() > 0, "MCContVar::MCContVar: vName not empty" );
        MCASSERT.Assert( cutPoints.length > 0, "MCContVar::MCContVar: cutPoints.size() > 0" );
        fName = vName;
        fLabel = vLabel;
        fRole = role;
        fStorage = VariableStorage.kUnknownStorage;
        // The array is stored as given, not copied.
        fCutPoints = cutPoints;
        fbMVRset = false;
        fMin = -(Double.MAX_VALUE-1);
        fMax = Double.MAX_VALUE;
        fNBins = fCutPoints.length+1;
        // At least one cut point is asserted, so fNBins is at least 2 here and the binned flag
        // decides the encoder.
        if ( binned && (fNBins > 1) ) {
            fpEncoder = new MCContEncoder( cutPoints );
        }
        else {
            fpEncoder = new MCContEncoder();
        }
        fMean = MCMV.Missing();
        fStdDev = MCMV.Missing();
        fSumFreqWts = 0;
        fSumCompWts = 0;
        fOHMethod = OutlierHandleMethod.ASIS;
    }

    /**
     * Combines an explicit range with cut points. The asserts require a strictly increasing range
     * that encloses the first and last cut point; for example, range 0..10 with cut points {2, 5,
     * 8} gives 4 bins.
     */
    public MCContVar( String vName, String vLabel, double vMin, double vMax, double[] cutPoints, boolean binned,
                      VariableRole role )
    throws MCException
    {
        MCASSERT.Assert( vName.length() > 0, "MCContVar::MCContVar: vName not empty" );
        MCASSERT.Assert( vMin < vMax, "MCContVar::MCContVar: vMin < vMax" );
        MCASSERT.Assert( cutPoints.length > 0, "MCContVar::MCContVar: cutPoints.size() > 0" );
        MCASSERT.Assert( vMin <= cutPoints[0], "MCContVar::MCContVar: vMin <= cutPoints[0]" );
        MCASSERT.Assert( vMax >= cutPoints[ cutPoints.length - 1 ], "MCContVar::MCContVar: vMax <= cutPoints[ cutPoints.size() - 1 ]" );
        fName = vName;
        fLabel = vLabel;
        fRole = role;
        fStorage = VariableStorage.kUnknownStorage;
        fCutPoints = cutPoints;
        fMin = vMin;
        fMax = vMax;
        fbMVRset = false;
        fNBins = fCutPoints.length+1;
        if ( binned && (vMin < vMax) && (fNBins > 1) ) {
            fpEncoder = new MCContEncoder( cutPoints );
        }
        else {
            fpEncoder = new MCContEncoder();
        }
        fMean = MCMV.Missing();
        fStdDev = MCMV.Missing();
        fSumFreqWts = 0;
        fSumCompWts = 0;
        fOHMethod = OutlierHandleMethod.ASIS;
    }

   public MeasureLevel GetMeasureLevel()
    {
        return MeasureLevel.kContinuous;
    }

   public String GetVariableName() { return fName; }

   public String GetVariableLabel() { return fLabel; }

   public void SetVariableLabel( String vLabel ) { fLabel = vLabel; }

   /**
    * Prefers the encoder's count; the stored fNBins is used only when no encoder is present.
    */
   public int GetNumberOfCategories()
    {
        int nCats = fNBins;
        if ( fpEncoder != null ) {
            nCats = fpEncoder.GetNumberOfCategories();
        }
        return nCats;
    }

   public VariableRole GetVariableRole() { return fRole; }
   public void SetVariableRole( VariableRole role ) { fRole = role; }

   public VariableStorage GetVariableStorage() { return fStorage; }
   public void SetVariableStorage( VariableStorage storage ) { fStorage = storage; }

   /**
    * Copies the encoder's current count into fNBins so that GetNBins agrees with
    * GetNumberOfCategories.
    */
   public int UpdateNumberOfCategories()
    {
        fNBins = fpEncoder.GetNumberOfCategories();
        return fNBins;
    }

   public void SetMissingValueReplacement( String repl )
    {
        fMVR = repl;
        fbMVRset = true;
    }

   /**
    * Returns null until SetMissingValueReplacement has been called.
    */
   public String GetMissingValueReplacement()
    {
        if ( fbMVRset )
            return fMVR;
        else
            return null;
    }

    public MCVariable Clone()
    {
        // Not implemented
        return null;
    }

    public MCEncoder GetEncoder() { return fpEncoder; }

   /**
    * Derives the status from the stored range only: equal bounds mean constant and reversed bounds
    * mean invalid. Example: built with vMin = vMax = 3 and binned false, the variable reports
    * kVarConst.
    */
   public VarStatus GetVarStatus()
    {
        VarStatus varStatus = VarStatus.kVarOK;
        if ( fMin == fMax ) {
            varStatus = VarStatus.kVarConst;
        }
        else if ( fMin > fMax ) {
            varStatus = VarStatus.kVarInvalid;
        }
        return varStatus;
    }

    public int WriteObjectXML( OutputStream out, int level ) { return 0; }
    public int ReadObjectXML( InputStream inp ) { return 0; }
    public void Display() {}

    public void SetOutlierHandleMethod( OutlierHandleMethod method )
    {
        fOHMethod = method;
    }

    public OutlierHandleMethod GetOutlierHandleMethod() { return fOHMethod; }

    /**
     * Requires a strictly increasing pair, so it can never produce kVarConst or kVarInvalid; it
     * leaves the encoder and fNBins unchanged.
     */
    public void SetMinMax( double val1, double val2 ) throws MCException
    {
        MCASSERT.Assert( val1 < val2, "MCContVar::SetMinMax: minVal < maxVal" );
        fMin = val1;
        fMax = val2;
    }

    public double GetMin() { return fMin; }
    public double GetMax() { return fMax; }

    public int GetNBins() { return fNBins; }
    /**
     * Stores the count without checking it against the encoder, and GetNumberOfCategories still
     * reports the encoder's count.
     */
    public void SetNBins( int nBins )
    {
        fNBins = nBins;
    }

    /**
     * Null unless a cut-point constructor was used; otherwise returns the stored array itself.
     */
    public double[] GetCutPoints() { return fCutPoints; }

    public void SetMean( double val ) { fMean = val; }
    public double GetMean() { return fMean; }

    public void SetStdDev( double val ) { fStdDev = val; }
     public double GetStdDev() { return fStdDev; }

    public double GetSumFreqWts() { return fSumFreqWts; }
    public void SetSumFreqWts( double val ) { fSumFreqWts = val; }

    public double GetSumCompWts() { return fSumCompWts; }
    public void SetSumCompWts( double val ) { fSumCompWts = val; }
 }
