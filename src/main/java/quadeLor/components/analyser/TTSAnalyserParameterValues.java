package quadeLor.components.analyser;

public enum TTSAnalyserParameterValues
{
	/*
	 * do function
	 */
	DO_FUNCTION("1"),
	/*
	 * not do function
	 */
	DO_NOT_FUNCTION("0"),
	/*
	 * no document parameter
	 */
	NO_DOCUMENT("dummy"),
	/*
	 * take input given in job
	 */
	TAKE_INPUT_VALUE("input"),
	/*
	 * take input given for language
	 */
	TAKE_INPUT_VALUE_LANG("dynamicLang");
	private final String	name;

	private TTSAnalyserParameterValues(String n)
	{
		name = n;
	}

	/**
	 * The string returned here is the parameter value itself, so callers can concatenate the
	 * constant directly into a run configuration.
	 */
	@Override
	public String toString()
	{
		return name;
	}

}
