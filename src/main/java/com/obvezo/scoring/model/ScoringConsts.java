/*
 * Enumerations shared by the scoring model classes: model types, missing-value policies and
 * methods for combining multiple models.
 */
package com.obvezo.scoring.model;

public class ScoringConsts {
	
	/**
	 * ScoringAttrScorer adds no output fields for the unknown, association, text, time-series and
	 * end types.
	 */
	public enum ModelType {
		kMT_UNKNOWN, kMT_ASSOCIATION, kMT_CLUSTERING, KMT_GENERALREGRESSION, KMT_MINING, KMT_NAIVEBAYES, 
		kMT_NEURALNETWORK, kMT_REGRESSION, kMT_RULESET, KMT_SEQUENCE, kMT_SVM, kMT_TEXT, kMT_TIMESERIES,
		kMT_TREE, KMT_BAYESNET, KMT_NEARESTNEIGHBOR,  kMT_END

	}
	public enum MissingValuePolicy {
		kMV_SUBST, kMV_SYSMIS
	}
	
	public enum MultipleModelMethod {
		kInvalid, kMajorityVote, kWeightedMajorityVote, kAverage, kWeightedAverage, kMedian, kMax, kSum, kSelectFirst, kSelectAll
	}

}
