/*
 * Opens the PMML file named by the first argument and builds a ScoringModel from it through
 * ScoringFactory. It prints the model's type, version, sub type and model ID. It then prints one
 * line for each top-level field of the model's scorable record, followed by that field's children,
 * each indented by four spaces. If the factory gives null, it prints a message and stops.
 */
import com.obvezo.framework.common.core.Properties;
import com.obvezo.scoring.metadata.MCVariable;
import com.obvezo.scoring.model.ScoringFactory;
import com.obvezo.scoring.model.ScoringModel;
import com.obvezo.scoring.provider.name.ScoringNameField;
import com.obvezo.scoring.provider.name.ScoringNameInfo;
import com.obvezo.scoring.provider.name.ScoringNameResult;
import com.obvezo.scoring.provider.name.ScoringNameTarget;
import com.obvezo.scoring.provider.name.ScoringNameText;
import com.obvezo.scoring.util.ValueRecord;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Does the host framework's part: loads the PMML file named on the command line and lists the
 * output fields of its model.
 */
public class ListOutputFields
{
	public static void main(String[] args) throws Exception
	{
		ScoringModel model;
		// The try-with-resources block closes the stream as soon as the factory returns, because
		// the stream is only read while the model is being built.
		try (InputStream pmml = new FileInputStream(args[0]))
		{
			model = ScoringFactory.CreateScoringModel(new Properties(), pmml);
		}
		if(model == null)
		{
			System.out.println("No model in " + args[0]);
			return;
		}
		System.out.println("type: " + model.getType() + ", version: " + model.getVersion() + ", sub type: "
		        + model.GetSubType() + ", model ID: " + model.getModelID());

		// This is the first variable, in data dictionary order, whose role is kTargetVar, or null
		// when the mining schema marks no target.
		MCVariable target = model.getVarList().GetTargetRespVariable();
		// Each piece's GetValue is applied to the same field, and the results are appended in
		// array order, giving "$", the result piece, "-" and then the target piece.
		ScoringNameInfo[] pattern = { new ScoringNameText("$"), new ScoringNameResult(), new ScoringNameText("-"),
		        new ScoringNameTarget() };
		ValueRecord fields = model.scorable();
		for(String result : fields.GetFieldNames())
		{
			ScoringNameField field = new ScoringNameField();
			field.SetResult(result);
			// With no target, an empty string is passed instead of null.
			field.SetTargetField(target == null ? "" : target.GetVariableName());
			StringBuilder name = new StringBuilder();
			for(ScoringNameInfo piece : pattern)
				name.append(piece.GetValue(field));
			System.out.println(name);
			// Get cannot fail here, because the name was just taken from the same record's
			// GetFieldNames.
			for(String child : fields.Get(result).GetFieldNames())
				System.out.println("    " + child);
		}
	}
}
