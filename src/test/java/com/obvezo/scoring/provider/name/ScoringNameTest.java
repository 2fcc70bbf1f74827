/*
 * Checks that a name is built by appending each piece's GetValue for one shared ScoringNameField,
 * in array order, so the order of the pieces sets the layout of the name.
 */
package com.obvezo.scoring.provider.name;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoringNameTest {

	@Test
	public void buildsANameFromPieces() {
		ScoringNameField field = new ScoringNameField("f", "tree", "response", "yes", "probability", 2);
		ScoringNameInfo[] pieces = { new ScoringNameText("$"), new ScoringNameResult(), new ScoringNameText("-"),
		        new ScoringNameTarget(), new ScoringNameText("-"), new ScoringNameModel(), new ScoringNameText("-"),
		        new ScoringNameCategory(), new ScoringNameText("-"), new ScoringNameSequence() };

		StringBuilder name = new StringBuilder();
		for (ScoringNameInfo piece : pieces)
			name.append(piece.GetValue(field));
		// Per the expected text, result yields probability, target response, model tree, category
		// yes and sequence 2, while the text pieces add literal separators.
		assertEquals("$probability-response-tree-yes-2", name.toString());
	}
}
