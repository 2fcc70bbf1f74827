/*
 * Tests that ScoringFactory builds a model from PMML text. It checks model attributes from the
 * root and Extension elements, roles from every usage type, encoders and labels from Value
 * elements, and null results for documents that give no model.
 */
package com.obvezo.scoring.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvezo.scoring.metadata.MCCatVar;
import com.obvezo.scoring.metadata.MCVarList;
import com.obvezo.scoring.metadata.MCVariable;
import com.obvezo.scoring.metadata.MCVariable.MeasureLevel;
import com.obvezo.scoring.metadata.MCVariable.VariableRole;
import com.obvezo.scoring.model.ScoringConsts.ModelType;
import com.obvezo.scoring.util.Value;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ScoringFactoryTest {
	/**
	 * region has two valid values, one missing and one invalid. grade is an ordinal integer field
	 * with 9 as missing. id is continuous, and response is a no/yes flag.
	 */
	private static final String kFields = "<DataField name=\"region\" optype=\"categorical\" dataType=\"string\">"
	        + "<Value value=\"north\" displayValue=\"North\"/><Value value=\"south\"/>"
	        + "<Value value=\"?\" property=\"missing\" displayValue=\"Unknown\"/>"
	        + "<Value value=\"west\" property=\"invalid\"/></DataField>"
	        + "<DataField name=\"grade\" optype=\"ordinal\" dataType=\"integer\">"
	        + "<Value value=\"1\" displayValue=\"Low\"/><Value value=\"2\" displayValue=\"High\"/>"
	        + "<Value value=\"9\" property=\"missing\"/></DataField>"
	        + "<DataField name=\"id\" optype=\"continuous\" dataType=\"double\"/>"
	        + PMMLText.Field("response", "categorical", "string", "no", "yes");

	@Test
	public void loadsModelAndVariables() {
		ScoringModel model = PMMLText.Load("<PMML version=\"4.4\"><DataDictionary>" + kFields
		        + "</DataDictionary><TreeModel functionName=\"classification\">"
		        + "<Extension name=\"modelID\" value=\"m-7\"/><Extension name=\"refModelName\" value=\"CHAID\"/>"
		        + "<Extension name=\"adjustedPropensity\" value=\"true\"/><MiningSchema>"
		        + "<MiningField name=\"region\"/><MiningField name=\"grade\" usageType=\"active\"/>"
		        + "<MiningField name=\"id\" usageType=\"supplementary\"/>"
		        + "<MiningField name=\"response\" usageType=\"predicted\"/></MiningSchema></TreeModel></PMML>");

		assertEquals(ModelType.kMT_TREE, model.getType());
		assertEquals("4.4", model.getVersion());
		assertEquals("m-7", model.getModelID());
		// The sub type is the refModelName extension value.
		assertEquals("CHAID", model.GetSubType());
		assertTrue(model.IsAdjustedPropensity());

		MCVarList vars = model.getVarList();
		MCVariable region = vars.GetVarAt(0);
		MCVariable grade = vars.GetVarAt(1);
		MCCatVar response = (MCCatVar) vars.GetTargetRespVariable();
		// region has no usageType and grade is active, so both are inputs. id is supplementary and
		// so unused, and response is predicted and so the target.
		assertEquals(VariableRole.kInputVar, region.GetVariableRole());
		assertEquals(VariableRole.kInputVar, grade.GetVariableRole());
		assertEquals(VariableRole.kUnusedVar, vars.GetVarAt(2).GetVariableRole());
		assertEquals(MeasureLevel.kContinuous, vars.GetVarAt(2).GetMeasureLevel());
		assertEquals("response", response.GetVariableName());
		assertTrue(response.GetBinaryFlag());
		// Index 1 is "yes", the second Value encoded.
		assertEquals(1, response.GetBinaryFlagTrueIndex());

		Map<Value, String> regionLabels = new HashMap<Value, String>();
		regionLabels.put(new Value("north"), "North");
		// south has no displayValue, so its label falls back to the value itself. The missing "?"
		// and the invalid "west" get no label.
		regionLabels.put(new Value("south"), "south");
		assertEquals(regionLabels, ScoringPMMLParser.GetValueLabels(region));
		assertTrue(ScoringPMMLParser.IsMissingValue(region, new Value("?")));

		assertEquals(MeasureLevel.kNumericCategorical, grade.GetMeasureLevel());
		assertTrue(((MCCatVar) grade).GetOrdinalFlag());
		// Integer values are parsed as doubles, so the keys are Value(1.0) and Value(2.0). The
		// missing 9 is not among the values.
		assertArrayEquals(new Value[] { new Value(1.0), new Value(2.0) }, ScoringPMMLParser.GetValues(grade));
		assertEquals("High", ScoringPMMLParser.GetValueLabels(grade).get(new Value(2.0)));
		assertTrue(ScoringPMMLParser.IsMissingValue(grade, new Value(9.0)));
	}

	@Test
	public void givesNullWithoutAModel() {
		// The three null cases are text that is not XML, a PMML document with no model element,
		// and a MiningField naming no DataField.
		assertNull(PMMLText.Load("this is not PMML"));
		assertNull(PMMLText.Load("<PMML version=\"4.4\"><DataDictionary/></PMML>"));
		assertNull(PMMLText.Load("4.4", PMMLText.Field("y", "continuous", "double"),
		        PMMLText.Model("RegressionModel", "functionName=\"regression\"", new String[] { "y" }, "nosuchfield")));
	}
}
