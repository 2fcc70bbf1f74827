/*
 * Defines the setting keys, and the text forms of the two boolean values, that scoring code uses
 * to read and write its settings. The class holds only constants, with no state or behaviour, so
 * each key is spelled in one place. Every key starts with "scoring.".
 */
package com.obvezo.scoring.model;

/**
 * All members are static final strings and so compile-time constants, which Java copies into every
 * class that uses them; changing a value means recompiling those callers too.
 */
public class ScoringSettingTags
{
	/**
	 * Text forms of the two boolean values, so a flag setting held as text can be compared against
	 * these.
	 */
	public final static String MC_VAL_TRUE = "true";
	public final static String MC_VAL_FALSE = "false";

	// scoring appload setting parameters
	public final static String SCORING_ATT_MISSINGVALUEPOLICY = "scoring.missingValuePolicy";
	public final static String SCORING_ATT_MAXPREDICTIONS = "scoring.maxPredictions";
	public final static String SCORING_ATT_MAXCATEGORIES = "scoring.maxCategories";
	public final static String SCORING_ATT_ENCODING = "scoring.encoding";

	// models infomation in the dll both for standalone scoring and modeler
	// framework plugged in
	public final static String SCORING_ATT_SCORINGDLL = "scoring.scoringDll";
	public final static String SCORING_ATT_MODELDLL = "scoring.modelDll";
	public final static String SCORING_ATT_VERSIONSUPPORTED = "scoring.versionSupported";

	// standalone scoring advanced setting parameters
	public final static String SCORING_ATT_ISOUTPUTINPUTDATA = "scoring.isOutputInputData";
	// categorical models
	public final static String SCORING_ATT_ISPREDICTION = "scoring.isPrediction";
	public final static String SCORING_ATT_ISPROBABILITY = "scoring.isProbability";
	public final static String SCORING_ATT_ISPROBABILITYCATEOGRY = "scoring.isProbabilityCategory";
	public final static String SCORING_ATT_ISCONFIDENCE = "scoring.isConfidence";
	public final static String SCORING_ATT_ISSTDDEV = "scoring.isStandardDeviation";
	public final static String SCORING_ATT_ISPROPENSITY = "scoring.isPropensity";
	public final static String SCORING_ATT_ISRAWPROPENSITY = "scoring.isRawPropensity";
	public final static String SCORING_ATT_ISOTHERS = "scoring.isOthers";

	// models have base models
	public final static String SCORING_ATT_ISENSEMBLE = "scoring.isEnsemble";
	public final static String SCORING_ATT_ISBASEMODELS = "scoring.isBaseModels";
	public final static String SCORING_ATT_ISREFERENCEMODEL = "scoring.isReferenceModel";

	public final static String SCORING_ATT_MODELID = "scoring.modelID";
	public final static String SCORING_ATT_RESULTTYPE = "scoring.resultType";

	// the common name pattern and resolve name conflict setting
	public final static String SCORING_ATT_NAMEPATTERN = "scoring.namePattern";
	public final static String SCORING_ATT_RESOLVENAMECONFLICT = "scoring.resolveNameConflict";

	// tabular framework specific options
	public final static String SCORING_ATT_PMMLFILES = "scoring.scoring_pmmlFiles";
	public final static String SCORING_ATT_VERSION = "scoring.scoring_version";
	public final static String SCORING_ATT_MODELTYPE = "scoring.scoring_modelType";
}
