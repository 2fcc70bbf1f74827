/*
 * Tests which output fields scorable() lists for loaded models. The field list depends on model
 * element, function, target kind, algorithm, extensions and PMML version. Every document also gets
 * a continuous input x, and the version defaults to 4.4.
 */
package com.obvezo.scoring.model;

import static org.junit.Assert.assertEquals;

import com.obvezo.scoring.util.MCException;
import com.obvezo.scoring.util.ValueRecord;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ScoringAttrScorerTest {
	/**
	 * Every dictionary starts with the continuous field x, which the models use as their active
	 * input.
	 */
	private static final String kInputs = PMMLText.Field("x", "continuous", "double");

	private static ValueRecord Scorable(String fields, String model) throws MCException {
		return Scorable("4.4", fields, model);
	}

	private static ValueRecord Scorable(String version, String fields, String model) throws MCException {
		return PMMLText.Load(version, kInputs + fields, model).scorable();
	}

	private static List<String> Names(String... names) {
		return Arrays.asList(names);
	}

	@Test
	public void classificationTreeWithFlagTarget() throws MCException {
		ValueRecord fields = Scorable(PMMLText.Field("t", "categorical", "string", "no", "yes"),
		        "<TreeModel functionName=\"classification\"><Extension name=\"adjustedPropensity\" value=\"true\"/>"
		                + "<MiningSchema><MiningField name=\"t\" usageType=\"target\"/><MiningField name=\"x\"/>"
		                + "</MiningSchema><Node score=\"no\"><True/></Node></TreeModel>");

		assertEquals(Names("prediction", "probability", "confidence", "probcategory", "tree-nodestats",
		        "rawpropensity", "adjustedpropensity"), fields.GetFieldNames());
		// probcategory has one child for each target category, in Value order.
		assertEquals(Names("no", "yes"), fields.Get("probcategory").GetFieldNames());
	}

	@Test
	public void regressionWithContinuousTarget() throws MCException {
		ValueRecord fields = Scorable(PMMLText.Field("y", "continuous", "double"),
		        PMMLText.Model("RegressionModel", "functionName=\"regression\"", new String[] { "y" }, "x"));

		// A continuous regression target gives prediction and stddev.
		assertEquals(Names("prediction", "stddev"), fields.GetFieldNames());
	}

	@Test
	public void clusteringWithoutTargetGivesPrediction() throws MCException {
		// With no extra fields and no target, a clustering model lists only prediction.
		assertEquals(Names("prediction"), Scorable("",
		        PMMLText.Model("ClusteringModel", "functionName=\"clustering\"", new String[0], "x"))
		        .GetFieldNames());
	}

	@Test
	public void neuralNetworkNestsEachTargetsCategories() throws MCException {
		ValueRecord fields = Scorable(PMMLText.Field("a", "categorical", "string", "p", "q", "r")
		        + PMMLText.Field("b", "categorical", "integer", "1", "2", "3"),
		        PMMLText.Model("NeuralNetwork", "functionName=\"classification\"", new String[] { "a", "b" }, "x"));

		assertEquals(Names("prediction", "probability", "confidence", "probcategory"), fields.GetFieldNames());
		// With two categorical targets, probability has one child for each target, in mining
		// schema order.
		assertEquals(Names("a", "b"), fields.Get("probability").GetFieldNames());
		assertEquals(Names("p", "q", "r"), fields.Get("probcategory").Get("a").GetFieldNames());
		// Integer categories are named "1.0", "2.0" and "3.0", the String.valueOf form of the
		// parsed doubles.
		assertEquals(Names("1.0", "2.0", "3.0"), fields.Get("probcategory").Get("b").GetFieldNames());
	}

	@Test
	public void selfLearningNaiveBayes() throws MCException {
		ValueRecord fields = Scorable(PMMLText.Field("t", "categorical", "string", "no", "yes"), PMMLText.Model(
		        "NaiveBayesModel", "functionName=\"classification\" algorithmName=\"SelfLearning\"",
		        new String[] { "t" }, "x"));

		// The SelfLearning algorithm gives a single descriptor field in place of the
		// classification fields.
		assertEquals(Names("selflearning-descriptor"), fields.GetFieldNames());
	}

	@Test
	public void nearestNeighborWithoutTargetAndAssociation() throws MCException {
		assertEquals(Names("knn-descriptor"), Scorable("",
		        PMMLText.Model("NearestNeighborModel", "functionName=\"mixed\"", new String[0], "x"))
		        .GetFieldNames());
		// An association model lists no output fields at all.
		assertEquals(Names(), Scorable("",
		        PMMLText.Model("AssociationModel", "functionName=\"associationRules\"", new String[0], "x"))
		        .GetFieldNames());
	}

	@Test
	public void coxRegressionByModelTypeAndVersion() throws MCException {
		String target = PMMLText.Field("y", "continuous", "double");
		List<String> cox = Names("prediction", "stddev", "cox-cumhazard", "cox-deadstring");

		// In 4.4, modelType CoxRegression selects the Cox fields.
		assertEquals(cox, Scorable(target, PMMLText.Model("GeneralRegressionModel",
		        "functionName=\"regression\" modelType=\"CoxRegression\"", new String[] { "y" }, "x"))
		        .GetFieldNames());
		// In 3.2, the generalLinear type combined with modelName COXREG also gives the Cox fields.
		assertEquals(cox, Scorable("3.2", target, PMMLText.Model("GeneralRegressionModel",
		        "functionName=\"regression\" modelType=\"generalLinear\" modelName=\"COXREG\"",
		        new String[] { "y" }, "x")).GetFieldNames());
		// The same generalLinear and COXREG pair in 4.4 gives plain regression fields, so the
		// version decides.
		assertEquals(Names("prediction", "stddev"), Scorable(target, PMMLText.Model("GeneralRegressionModel",
		        "functionName=\"regression\" modelType=\"generalLinear\" modelName=\"COXREG\"",
		        new String[] { "y" }, "x")).GetFieldNames());
	}
}
