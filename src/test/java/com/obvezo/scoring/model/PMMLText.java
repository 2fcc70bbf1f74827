package com.obvezo.scoring.model;

import com.obvezo.framework.common.core.Properties;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds small PMML documents for the tests and loads them as a caller does.
 */
class PMMLText {
	/** A DataField with one valid Value a category. */
	static String Field(String name, String optype, String dataType, String... values) {
		StringBuilder field = new StringBuilder("<DataField name=\"" + name + "\" optype=\"" + optype + "\" dataType=\""
		        + dataType + "\">");
		for (String value : values)
			field.append("<Value value=\"" + value + "\"/>");
		return field.append("</DataField>").toString();
	}

	/** A model element whose mining schema has these targets first, then active fields. */
	static String Model(String elem, String attrs, String[] targets, String... inputs) {
		StringBuilder model = new StringBuilder("<" + elem + " " + attrs + "><MiningSchema>");
		for (String target : targets)
			model.append("<MiningField name=\"" + target + "\" usageType=\"target\"/>");
		for (String input : inputs)
			model.append("<MiningField name=\"" + input + "\"/>");
		return model.append("</MiningSchema></" + elem + ">").toString();
	}

	static ScoringModel Load(String text) {
		return ScoringFactory.CreateScoringModel(new Properties(),
		        new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	/** Loads a PMML document of this version with these fields and this model. */
	static ScoringModel Load(String version, String fields, String model) {
		return Load("<PMML version=\"" + version + "\"><DataDictionary>" + fields + "</DataDictionary>" + model
		        + "</PMML>");
	}
}
