/*
 * Tests the static helpers in ScoringPMMLParser on variables built directly: finding targets,
 * listing values and labels, and checking missing values.
 */
package com.obvezo.scoring.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvezo.scoring.metadata.MCCatVar;
import com.obvezo.scoring.metadata.MCContVar;
import com.obvezo.scoring.metadata.MCEncoder;
import com.obvezo.scoring.metadata.MCVarList;
import com.obvezo.scoring.metadata.MCVariable;
import com.obvezo.scoring.metadata.MCVariable.MeasureLevel;
import com.obvezo.scoring.metadata.MCVariable.VariableRole;
import com.obvezo.scoring.util.MCException;
import com.obvezo.scoring.util.MCMV;
import com.obvezo.scoring.util.Value;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ScoringPMMLParserTest {

	@Test
	public void targetVarsInListOrder() throws MCException {
		MCVarList vars = new MCVarList();
		// Roles are given in the constructors, not by parsing.
		MCVariable a = new MCCatVar("a", "", 0, MeasureLevel.kStringCategorical, VariableRole.kTargetVar, false);
		MCVariable y = new MCContVar("y", "", VariableRole.kTargetVar);
		vars.AddVariable(new MCContVar("x", "", VariableRole.kInputVar));
		vars.AddVariable(a);
		vars.AddVariable(y);

		// Only variables with the target role are returned, in list order, so the input x is
		// skipped.
		assertArrayEquals(new MCVariable[] { a, y }, ScoringPMMLParser.GetTargetVars(vars));
	}

	@Test
	public void valueLabelsFallBackToTheDecodedValue() throws MCException {
		MCCatVar grade = new MCCatVar("grade", "", 0, MeasureLevel.kNumericCategorical, VariableRole.kInputVar, false);
		MCEncoder encoder = grade.GetEncoder();
		encoder.Encode(1);
		encoder.Encode(2);
		// Code 0 gets "Low", and code 1 gets "", which makes its label fall back to the decoded
		// "2.0".
		encoder.SetValueLabel(0, "Low");
		encoder.SetValueLabel(1, "");
		// The count is updated here, as the SAX handler does when a DataField closes.
		grade.UpdateNumberOfCategories();

		Map<Value, String> labels = new HashMap<Value, String>();
		// The int argument resolves to the double constructor, so new Value(1) equals the parsed
		// key 1.0.
		labels.put(new Value(1), "Low");
		labels.put(new Value(2), "2.0");
		assertEquals(labels, ScoringPMMLParser.GetValueLabels(grade));
		// A continuous variable has no category values, so it gives null.
		assertNull(ScoringPMMLParser.GetValues(new MCContVar("x", "", VariableRole.kInputVar)));
	}

	@Test
	public void missingValues() throws MCException {
		MCCatVar region = new MCCatVar("region", "", 0, MeasureLevel.kStringCategorical, VariableRole.kInputVar, false);
		region.GetEncoder().Encode("north");
		// "?" is registered as missing after "north" was already encoded.
		region.GetEncoder().AddDiscreteUserMissing("?", "Unknown");

		assertTrue(ScoringPMMLParser.IsMissingValue(region, new Value("?")));
		assertFalse(ScoringPMMLParser.IsMissingValue(region, new Value("north")));
		// For a continuous variable, the MCMV.Missing() real counts as missing.
		assertTrue(ScoringPMMLParser.IsMissingValue(new MCContVar("x", "", VariableRole.kInputVar),
		        new Value(MCMV.Missing())));
	}
}
