package com.obvezo.scoring.metadata;

import java.util.ArrayList;
import java.util.stream.IntStream;

/**
 * <code>MCVarList</code> holds a model's variables in the order of the data dictionary.
 */
public class MCVarList {

	/**
	 * Appends a variable to the end of the list.
	 *
	 * @param var the variable to add.
	 */
	public void AddVariable(MCVariable var) {

		fVars.add(var);

	} // AddVariable

	/**
	 * Finds a variable by its name.
	 *
	 * @param name the variable name.
	 * @return the first variable of that name, or <code>null</code> if there is none.
	 */
	public MCVariable GetVariable(String name) {

		for (MCVariable var : fVars)
			if (var.GetVariableName().equals(name))
				return var;
		return null;

	} // GetVariable

	/**
	 * Gets the variable at an index.
	 *
	 * @param index index in data dictionary order.
	 * @return the variable, or <code>null</code> if the index is out of range.
	 */
	public MCVariable GetVarAt(int index) {

		return (index >= 0 && index < fVars.size()) ? fVars.get(index) : null;

	} // GetVarAt

	/**
	 * Gets the first target variable.
	 *
	 * @return the first variable whose role is <code>kTargetVar</code>, or <code>null</code>.
	 */
	public MCVariable GetTargetRespVariable() {

		int[] targets = GetMutipleResponseVariables();
		return (targets.length > 0) ? fVars.get(targets[0]) : null;

	} // GetTargetRespVariable

	/**
	 * Gets the indices of all target variables.
	 *
	 * @return the indices of the <code>kTargetVar</code> variables, in order.
	 */
	public int[] GetMutipleResponseVariables() {

		return IntStream.range(0, fVars.size())
				.filter(i -> fVars.get(i).GetVariableRole() == MCVariable.VariableRole.kTargetVar).toArray();

	} // GetMutipleResponseVariables


	// private members

	// fields
	private ArrayList<MCVariable> fVars = new ArrayList<MCVariable>();

} // MCVarList
