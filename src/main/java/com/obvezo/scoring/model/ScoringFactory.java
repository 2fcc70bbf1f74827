/*
 * Parses a PMML stream with a SAX handler and, when parsing ends with the handler's OK code, wraps
 * the collected model attributes in a ScoringSoloModel with an attribute-based scorer. Otherwise
 * it returns null; parser, configuration and I/O errors are printed, not thrown.
 */
package com.obvezo.scoring.model;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.scoring.util.MCException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class ScoringFactory {
	public static ScoringModel CreateScoringModel(Properties props, InputStream pmmlInputStream) {
		ScoringModel model = null;
		// parser
		ScoringSAX2Handler handler = new ScoringSAX2Handler();
		ScoringModelAttr modelAttr = null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// keep external entities and DTDs from being resolved
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException | SAXException e) {
			// A feature the parser does not support is printed, and parsing still goes ahead.
			e.printStackTrace();
		}
		try {
			SAXParser parser = factory.newSAXParser();
			parser.parse(pmmlInputStream, handler);
		} catch (ParserConfigurationException e2) {
			e2.printStackTrace();
		} catch (SAXException e2) {
			// the handler ends parsing with an MCException carrying the result code
			Exception ex = e2.getException();
			if (ex instanceof MCException) {
				MCException mcEx = (MCException) ex;
				if (mcEx.GetCode() == ScoringSAX2Handler.kOK) {
					modelAttr = handler.GetModelAttr();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		if (modelAttr != null) {
			// Copies type, version, reference model name, id and the adjusted-propensity flag.
			model = new ScoringSoloModel(props, modelAttr.GetVarList(), new ScoringAttrScorer(modelAttr));
			// Settings come from props at construction; the remaining fields are copied afterwards
			// through the ScoringModel setters.
			model.setType(modelAttr.GetModelType());
			model.setVersion(modelAttr.GetVersion());
			model.SetSubType(modelAttr.GetRefModelName());
			model.setModelID(modelAttr.GetModelID());
			model.SetAdjustedPropensity(modelAttr.IsAdjustedPropensity());
		}
		return model;
	}

}
