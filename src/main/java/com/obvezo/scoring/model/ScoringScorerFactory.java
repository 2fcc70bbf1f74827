/*
 * Maps a PMML element name to a ModelType with one switch. ScoringSAX2Handler relies on it to find
 * the first model: any name that gives something other than kMT_UNKNOWN starts the model.
 */
package com.obvezo.scoring.model;

import com.obvezo.scoring.model.ScoringConsts.ModelType;

/**
 * Maps PMML model element names to model types.
 */
public class ScoringScorerFactory {
	/**
	 * Any name that is not a PMML model element gives kMT_UNKNOWN.
	 */
	public static ModelType GetModelType(String modelElem) {
		// The string switch is case-sensitive and throws NullPointerException on a null name.
		switch (modelElem) {
			case "AssociationModel":
				return ModelType.kMT_ASSOCIATION;
			case "ClusteringModel":
				return ModelType.kMT_CLUSTERING;
			case "GeneralRegressionModel":
				return ModelType.KMT_GENERALREGRESSION;
			case "MiningModel":
				return ModelType.KMT_MINING;
			case "NaiveBayesModel":
				return ModelType.KMT_NAIVEBAYES;
			case "NeuralNetwork":
				return ModelType.kMT_NEURALNETWORK;
			case "RegressionModel":
				return ModelType.kMT_REGRESSION;
			case "RuleSetModel":
				return ModelType.kMT_RULESET;
			case "SequenceModel":
				return ModelType.KMT_SEQUENCE;
			case "SupportVectorMachineModel":
				return ModelType.kMT_SVM;
			case "TextModel":
				return ModelType.kMT_TEXT;
			case "TimeSeriesModel":
				return ModelType.kMT_TIMESERIES;
			case "TreeModel":
				return ModelType.kMT_TREE;
			case "BayesianNetworkModel":
				return ModelType.KMT_BAYESNET;
			case "NearestNeighborModel":
				return ModelType.KMT_NEARESTNEIGHBOR;
			// Header element names such as PMML, DataDictionary or MiningSchema land here, which
			// keeps the handler in header mode.
			default:
				return ModelType.kMT_UNKNOWN;
		}
	}
}
