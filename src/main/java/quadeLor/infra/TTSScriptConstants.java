package quadeLor.infra;

/**
 * constants used when creating command to call perl script
 *
 */
public enum TTSScriptConstants
{
  /**
   * toString gives the executable name used as the first command element.
   */
  PARAM_PERL("perl");

  private final String name;

  private TTSScriptConstants(String s)
  {
    name = s;
  }

  @Override
  public String toString()
  {
    return name;
  }

}
