/*
 * Declares the common contract for variable metadata: identity, role, storage type, measurement
 * level, category count, encoder, missing-value replacement and a status derived from the
 * variable's range; MCContVar implements it for continuous variables.
 */
package com.obvezo.scoring.metadata;

import java.io.InputStream;
import java.io.OutputStream;

public interface MCVariable
{
    /**
     * Role of the variable in the model; MCContVar takes it in every constructor and lets it
     * change through SetVariableRole.
     */
    enum VariableRole { kUndefinedVRole, kTargetVar, kOutputVar, kFrequencyWeightVar, kInputVar, kPossibleInputVar, kUnusedVar };
    enum VariableStorage { kUnknownStorage, kInteger, kReal, kString, kDate, kTime, kTimestamp };
    enum MeasureLevel { kUnknown, kContinuous, kNumericCategorical, kStringCategorical, kFreqWeightML };
    /**
     * Result of GetVarStatus; in MCContVar, equal min and max give kVarConst and a min above max
     * gives kVarInvalid.
     */
    enum VarStatus { kVarOK, kVarConst, kVarInvalid };
    public enum WRoundingOption { kTruncate, kRound, kAsIs };

    MeasureLevel          GetMeasureLevel();
    String                GetVariableName();
    String                GetVariableLabel();
    void                  SetVariableLabel( String vLabel );
    int                   GetNumberOfCategories();
    VariableRole          GetVariableRole();
    void                  SetVariableRole( VariableRole role );
    VariableStorage       GetVariableStorage();
    void                  SetVariableStorage( VariableStorage storage );
    /**
     * In MCContVar, this copies the encoder's current count into the stored bin count and returns
     * it.
     */
    int                   UpdateNumberOfCategories();
    void                  SetMissingValueReplacement( String repl );
    String                GetMissingValueReplacement();
    MCVariable             Clone();
    MCEncoder           GetEncoder();
    VarStatus             GetVarStatus();
    int                   WriteObjectXML(OutputStream stream, int level );
    int                   ReadObjectXML( InputStream stream );
    public void                  Display();
}
