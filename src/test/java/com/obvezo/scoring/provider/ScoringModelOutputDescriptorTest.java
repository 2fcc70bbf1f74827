/*
 * Checks that a ScoringModelOutputDescriptor, seen through the framework's ModelOutputDescriptor
 * interface, hands back each constructor argument unchanged from its matching getter.
 */
package com.obvezo.scoring.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obvezo.framework.common.data.ModelOutputDescriptor;
import com.obvezo.framework.common.data.ModelOutputRole;

import org.junit.Test;

public class ScoringModelOutputDescriptorTest {

	@Test
	public void describesAnOutputToTheFramework() {
		// The arguments go in the order role, rule feature type, target field, value, group ID and
		// tag, and the null feature type must come back as null.
		ModelOutputDescriptor output = new ScoringModelOutputDescriptor(ModelOutputRole.unknown, null, "response",
		        "yes", "probcategory", "$RP-response");

		assertEquals(ModelOutputRole.unknown, output.getModelOutputRole());
		assertNull(output.getRuleFeatureType());
		assertEquals("response", output.getTargetField());
		assertEquals("yes", output.getValue());
		assertEquals("probcategory", output.getGroupID());
		assertEquals("$RP-response", output.getTag());
	}
}
