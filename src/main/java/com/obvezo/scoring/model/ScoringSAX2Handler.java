/*
 * A SAX handler that turns a PMML document into one ScoringModelAttr, with the first model as the
 * boundary. startElement counts the element depth first. Until a model element is seen, each
 * element goes to StartHeader, which builds one MCContVar or MCCatVar for each DataField, fills
 * its encoder from the Value children, and records the model's attributes and depth when the model
 * starts. After that, only Extension children of the model and MiningField grandchildren are read;
 * the MiningFields set variable roles. Both MCException and NumberFormatException are wrapped in
 * SAXException, so that they can pass through the SAX callbacks.
 */
package com.obvezo.scoring.model;

import com.obvezo.scoring.metadata.MCCatVar;
import com.obvezo.scoring.metadata.MCContVar;
import com.obvezo.scoring.metadata.MCEncoder;
import com.obvezo.scoring.metadata.MCEncoder.EncoderType;
import com.obvezo.scoring.metadata.MCVarList;
import com.obvezo.scoring.metadata.MCVariable;
import com.obvezo.scoring.metadata.MCVariable.MeasureLevel;
import com.obvezo.scoring.metadata.MCVariable.VariableRole;
import com.obvezo.scoring.model.ScoringConsts.ModelType;
import com.obvezo.scoring.util.MCException;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.ext.Locator2;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the data dictionary and the first model of a PMML document into one ScoringModelAttr. The
 * end of the first model ends the parse with an MCException of code kOK; any other end leaves no
 * model.
 */
public class ScoringSAX2Handler extends DefaultHandler {
	/**
	 * These are the codes of the MCExceptions this handler throws: kOK when the model element
	 * closes, and kUnknownField from StartMiningField.
	 */
	public static final int kOK = 0;
	public static final int kUnknownField = 1;

	/**
	 * This object is filled as elements arrive, and GetModelAttr returns this same object.
	 */
	private ScoringModelAttr fModelAttr = new ScoringModelAttr();
	/**
	 * Variables are added in DataField order. The MiningField handling looks names up here and
	 * sets roles on these same variable objects.
	 */
	private MCVarList fVarList = new MCVarList();
	/**
	 * The parser supplies the locator. It is used only to read the document encoding, and only
	 * when it is a Locator2.
	 */
	private Locator fLocator;
	/** The DataField being read, null outside one. */
	private MCVariable fField;
	/**
	 * The root element is at depth 1, its children at depth 2, and so on.
	 */
	private int fDepth = 0;
	/** Depth of the first model element, 0 until it starts. */
	private int fModelDepth = 0;

	public ScoringModelAttr GetModelAttr() {
		return fModelAttr;
	}

	@Override
	public void setDocumentLocator(Locator locator) {
		fLocator = locator;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
		// The depth is raised before dispatch, so at a model element fDepth already equals that
		// element's own depth, and StartHeader can store it as fModelDepth.
		fDepth++;
		try {
			if (fModelDepth == 0) {
				StartHeader(qName, attrs);
			} else if (fDepth == fModelDepth + 1 && qName.equals("Extension") && attrs.getValue("value") != null) {
				String value = attrs.getValue("value");
				// Attr turns a missing name into "", which matches no case. An Extension with an
				// unknown or absent name is therefore ignored, not a null switch error.
				switch (Attr(attrs, "name")) {
					case "modelID":
						fModelAttr.SetModelID(value);
						break;
					case "refModelName":
						fModelAttr.SetRefModelName(value);
						break;
					case "adjustedPropensity":
						// The flag is true only when the value equals
						// ScoringSettingTags.MC_VAL_TRUE.
						fModelAttr.SetAdjustedPropensity(value.equals(ScoringSettingTags.MC_VAL_TRUE));
						break;
				}
			} else if (fDepth == fModelDepth + 2 && qName.equals("MiningField")) {
				StartMiningField(attrs);
			}
		} catch (MCException | NumberFormatException e) {
			throw new SAXException(e);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Before any model has started, fModelDepth is 0 and every closing element is at depth 1
		// or more, so this test can only match once the model has started. It runs before the
		// decrement, while fDepth still equals the depth of the closing element.
		if (fDepth == fModelDepth) {
			// Throwing aborts the parse at the end of the first model. Later siblings, such as a
			// second model, are never read.
			throw new SAXException(new MCException(kOK, "ScoringSAX2Handler: model read"));
		}
		// When a DataField closes, its category count is updated from the Values encoded so far.
		// fField is then cleared, so that Value elements outside any DataField are ignored.
		if (fField != null && qName.equals("DataField")) {
			fField.UpdateNumberOfCategories();
			fField = null;
		}
		fDepth--;
	}

	/**
	 * Everything before the first model: the header, the data dictionary, the transformation
	 * dictionary and the start of the model itself.
	 */
	private void StartHeader(String qName, Attributes attrs) throws MCException {
		if (qName.equals("PMML")) {
			fModelAttr.SetVersion(Attr(attrs, "version"));
			// If the locator is not a Locator2, the encoding is left unset.
			if (fLocator instanceof Locator2) {
				fModelAttr.SetEncoding(((Locator2) fLocator).getEncoding());
			}
		} else if (qName.equals("DataField")) {
			String name = attrs.getValue("name");
			// A missing optype becomes "", which is not "continuous", so such a field is built as
			// categorical.
			String optype = Attr(attrs, "optype");
			if (optype.equals("continuous")) {
				fField = new MCContVar(name, attrs.getValue("displayName"), VariableRole.kUndefinedVRole);
			} else {
				String dataType = Attr(attrs, "dataType");
				// Only integer, float and double count as numeric. Any other dataType, including a
				// missing one, gives a string categorical field.
				boolean numeric = dataType.equals("integer") || dataType.equals("float") || dataType.equals("double");
				fField = new MCCatVar(name, attrs.getValue("displayName"), 0, numeric ? MeasureLevel.kNumericCategorical
				        : MeasureLevel.kStringCategorical, VariableRole.kUndefinedVRole, optype.equals("ordinal"));
			}
			fVarList.AddVariable(fField);
		} else if (fField != null && qName.equals("Value")) {
			MCEncoder encoder = fField.GetEncoder();
			// Whether the value is numeric is decided by the encoder's type, not by reading
			// dataType again.
			boolean numeric = encoder.GetEncoderType() != EncoderType.kStringCategorical;
			String value = attrs.getValue("value");
			String property = Attr(attrs, "property");
			if (property.equals("missing")) {
				if (numeric) {
					// A numeric missing value is parsed as a double, so "9" is stored as 9.0. A
					// non-numeric value throws NumberFormatException.
					encoder.AddDiscreteUserMissing(Double.parseDouble(value), attrs.getValue("displayValue"));
				} else {
					encoder.AddDiscreteUserMissing(value, attrs.getValue("displayValue"));
				}
			} else if (!property.equals("invalid")) {
				double code = numeric ? encoder.Encode(Double.parseDouble(value)) : encoder.Encode(value);
				// The label can be "" when displayValue is absent. The tests expect GetValueLabels
				// to fall back to the decoded value in that case.
				encoder.SetValueLabel((int) code, Attr(attrs, "displayValue"));
			}
		} else if (qName.equals("TransformationDictionary")) {
			fModelAttr.SetTransDict(true);
		} else if (qName.equals("DerivedField")) {
			fModelAttr.AddDerivedField(attrs.getValue("name"));
		} else if (ScoringScorerFactory.GetModelType(qName) != ModelType.kMT_UNKNOWN) {
			fModelDepth = fDepth;
			fModelAttr.SetModel(qName);
			fModelAttr.SetModelName(Attr(attrs, "modelName"));
			fModelAttr.SetFuncName(Attr(attrs, "functionName"));
			fModelAttr.SetAlgName(Attr(attrs, "algorithmName"));
			fModelAttr.SetModelTypeAttr(Attr(attrs, "modelType"));
			// The list is handed over once the model starts. It holds every DataField before the
			// model, but no roles have been set on them yet.
			fModelAttr.SetVarList(fVarList);
		}
	}

	/**
	 * Gives a field of the first model's mining schema its role. A field that names no DataField
	 * ends the parse with code kUnknownField.
	 */
	private void StartMiningField(Attributes attrs) throws MCException {
		String name = attrs.getValue("name");
		// GetVariable returns the first variable with a matching name. A MiningField with no name
		// attribute matches nothing and fails as unknown.
		MCVariable var = fVarList.GetVariable(name);
		if (var == null) {
			// The tests show that a schema naming an absent field, such as nosuchfield, makes the
			// factory give null.
			throw new MCException(kUnknownField, "ScoringSAX2Handler: no DataField " + name);
		}
		String usage = attrs.getValue("usageType");
		// A MiningField with no usageType is treated as an active input.
		if (usage == null || usage.equals("active")) {
			var.SetVariableRole(VariableRole.kInputVar);
			fModelAttr.AddPredictor(name);
		} else if (usage.equals("target") || usage.equals("predicted")) {
			var.SetVariableRole(VariableRole.kTargetVar);
			fModelAttr.AddTarget(name);
			// For a flag field with Values no and yes, encoded in that order, index 1 is "yes".
			if (ScoringPMMLParser.IsFlagVariable(var)) {
				// the second category is the true one
				((MCCatVar) var).SetBinaryFlag(true, 1);
			}
		} else {
			// Any other usage type, such as supplementary, marks the variable as unused.
			var.SetVariableRole(VariableRole.kUnusedVar);
		}
	}

	/**
	 * An attribute's value, or "" when it is absent.
	 */
	private static String Attr(Attributes attrs, String name) {
		// Returning "" instead of null lets callers use equals and switch without a null check.
		String value = attrs.getValue(name);
		return (value == null) ? "" : value;
	}
}
