/*
 * Builds the layout of output fields that a parsed model will produce, as a ValueRecord tree of
 * named entries, from a ScoringModelAttr. scorable reads the model type, variable list and target
 * variables from that attribute object, then adds top-level names such as prediction or
 * probability and, for categorical targets, one child per category under probcategory. Many model
 * types share scorableCommon; neural networks, sequence, self-learning Naive Bayes and
 * nearest-neighbor models build their own layouts.
 */
package com.obvezo.scoring.model;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.scoring.metadata.MCVarList;
import com.obvezo.scoring.metadata.MCVariable;
import com.obvezo.scoring.util.MCException;
import com.obvezo.scoring.util.MCScore;
import com.obvezo.scoring.util.Value;
import com.obvezo.scoring.util.ValueRecord;

public class ScoringAttrScorer implements MCScore {
	protected Properties fSettings;
	private ScoringModelAttr fModelAttr;

	public ScoringAttrScorer(ScoringModelAttr modelAttr) {
		fModelAttr = modelAttr;
	}

	/**
	 * Only checks that an attribute object was supplied; scorable dereferences it without a check.
	 */
	public boolean IsReady() {
		return fModelAttr != null;
	}

	public ValueRecord scorable() throws MCException {
		MCVarList varList = fModelAttr.GetVarList();
		MCVariable targetVar = varList.GetTargetRespVariable();
		int[] targetVars = varList.GetMutipleResponseVariables();
		// The target count from the variable list picks the record layout.
		boolean isSingleTarget = (targetVars.length == 1);
		// With no targets, nearest-neighbor models skip prediction; with exactly one,
		// neural-network categories sit directly under probcategory.
		boolean isNoTarget = (targetVars.length == 0);
		ValueRecord valueRecord = new ValueRecord();
		switch (fModelAttr.GetModelType()) {
			case kMT_REGRESSION:
				scorableCommon(valueRecord, targetVar);
				break;
			case kMT_CLUSTERING:
				scorableCommon(valueRecord, targetVar);
				break;
			case kMT_NEURALNETWORK: {
				// A clustering network adds only prediction, whatever its targets.
				if (fModelAttr.GetFuncName().equals("clustering")) {
					valueRecord.Add("prediction");
				} else {
					// Each target adds its own entries; with two categorical targets t1 and t2,
					// probability, confidence and probcategory each get children t1 and t2, and
					// the t1 child under probcategory holds the categories of t1.
					for (int i = 0; i < targetVars.length; i++) {
						MCVariable tvar = varList.GetVarAt(targetVars[i]);
						boolean isContinuous = (tvar.GetMeasureLevel() == MCVariable.MeasureLevel.kContinuous);
						if (isContinuous) {
							valueRecord.Add("prediction");
						} else {
							valueRecord.Add("prediction");
							valueRecord.Add("probability");
							valueRecord.Add("confidence");
							valueRecord.Add("probcategory");
							Value[] tvalues = ScoringPMMLParser.GetValues(tvar);
							if (isSingleTarget) {
								for (int j = 0; j < tvalues.length; j++) {
									valueRecord.Get("probcategory").Add(tvalues[j].GetString());
								}
							} else {
								valueRecord.Get("probability").Add(tvar.GetVariableName());
								valueRecord.Get("confidence").Add(tvar.GetVariableName());
								valueRecord.Get("probcategory").Add(tvar.GetVariableName());
								for (int j = 0; j < tvalues.length; j++) {
									valueRecord.Get("probcategory").Get(tvar.GetVariableName())
									        .Add(tvalues[j].GetString());
								}
							}
						}
					}
				}
			}
				break;
			case kMT_TREE: {
				scorableCommon(valueRecord, targetVar);
				valueRecord.Add("tree-nodestats");
			}
				break;
			case kMT_RULESET: {
				scorableCommon(valueRecord, targetVar);
				valueRecord.Add("ruleset-idfire");
			}
				break;
			case KMT_MINING: {
				scorableCommon(valueRecord, targetVar);
			}
				break;
			case kMT_SVM: {
				scorableCommon(valueRecord, targetVar);
			}
				break;
			case KMT_SEQUENCE: {
				valueRecord.Add("sequential-seqconsequentdescriptor");
			}
				break;
			case KMT_NAIVEBAYES: {
				// Self learning Naive Bayes Model
				if (fModelAttr.GetAlgName().equals("SelfLearning")) {
					valueRecord.Add("selflearning-descriptor");
				} else {
					scorableCommon(valueRecord, targetVar);
				}
			}
				break;
			case KMT_GENERALREGRESSION: {
				scorableCommon(valueRecord, targetVar);
				boolean isCoxRegression = false;
				String version = fModelAttr.GetVersion();
				// For versions 3.1 and 3.2, Cox regression is recognised by a generalLinear or
				// generalizedLinear modelType together with model name COXREG or CSCox; other
				// versions need modelType CoxRegression.
				if (version.equals("3.1") || version.equals("3.2")) {
					if ((fModelAttr.GetModelTypeAttr().equals("generalLinear")
					        || fModelAttr.GetModelTypeAttr().equals("generalizedLinear"))
					        && (fModelAttr.GetModelName().equals("COXREG") || fModelAttr.GetModelName()
					                .equals("CSCox")))
						isCoxRegression = true;
				} else
				{
					if (fModelAttr.GetModelTypeAttr().equals("CoxRegression"))
						isCoxRegression = true;
				}

				// Cox models append cox-cumhazard and cox-deadstring after the common fields.
				if (isCoxRegression) {
					valueRecord.Add("cox-cumhazard");
					valueRecord.Add("cox-deadstring");
				}
			}
				break;
			case KMT_BAYESNET: {
				scorableCommon(valueRecord, targetVar);
			}
				break;
			case KMT_NEARESTNEIGHBOR: {
				if (!isNoTarget) {
					valueRecord.Add("prediction");
				}
				// knn-descriptor is added whether or not there is a target.
				valueRecord.Add("knn-descriptor");
			}
				break;
			// These types produce an empty record.
			case kMT_UNKNOWN:
			case kMT_ASSOCIATION:
			case kMT_TEXT:
			case kMT_TIMESERIES:
			case kMT_END:
			default: {
			}
				break;
		}
		return valueRecord;
	}

	public ValueRecord score(ValueRecord inputRec) throws MCException {
		return null;
	}

	/**
	 * Adds prediction plus stddev for a continuous target, or probability, confidence and
	 * probcategory with one child per category. With no target, as in clustering, only prediction
	 * is added. A category that fails to add is logged and skipped.
	 */
	private void scorableCommon(ValueRecord valueRecord, MCVariable targetVar) {
		valueRecord.Add("prediction");
		if (targetVar == null)
			return;
		// predicted variable
		boolean isContinuous = targetVar.GetMeasureLevel() == MCVariable.MeasureLevel.kContinuous;
		if (isContinuous) {
			valueRecord.Add("stddev");
		} else {
			valueRecord.Add("probability");
			valueRecord.Add("confidence");
			valueRecord.Add("probcategory");
			// For a categorical target with categories A and B, probcategory ends with children A
			// and B in encoder order.
			Value[] tvalues = ScoringPMMLParser.GetValues(targetVar);
			for (int i = 0; i < tvalues.length; i++) {
				try {
					valueRecord.Get("probcategory").Add(tvalues[i].GetString());
				} catch (MCException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
