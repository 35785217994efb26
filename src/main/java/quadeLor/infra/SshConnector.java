/*
 * Builds ssh command arguments from configuration properties as a Vector of strings.
 * buildCommandArrayLogin picks a key-based login when ID_RSA_FILE holds non-blank text. Otherwise
 * it uses a login with only the user name and the remote address. Both lists start with the
 * configured ssh command and end with the remote address. concatCMDs joins two string arrays into
 * one.
 */
package quadeLor.infra;

import Utils.FileUtils;
import Utils.StringUtils;

import config.ConfigException;
import config.ConfigProperties;
import config.PropertyNames;

import java.io.File;
import java.util.Vector;

public class SshConnector
{

  public static Vector<String> buildCommandArrayLogin(ConfigProperties p)throws ConfigException
  {
    String idRsaFile = p.getProperty(PropertyNames.ID_RSA_FILE);
    Vector<String> cmd = null;
    // A value made only of blanks, such as "  ", also selects the login without a key file.
    if(idRsaFile==null || idRsaFile.length()==0 || idRsaFile.trim().length()==0)
    {
      cmd =commandArrayAnonymousLogin(p);
    }
    else
    {
      cmd =commandArrayIdentifiedLogin(p);
    }   
    return cmd;
  }

  /**
   * Use -l PROPERTY_NAME loginName remoteAdress
   * @param p
   * @return
   */
  private static Vector<String> commandArrayAnonymousLogin(ConfigProperties p)
  {
    Vector<String> cmd = new Vector<String>();
    cmd.add(p.getProperty(PropertyNames.SSH_COMMAND));
    cmd.add("-l");
    cmd.add(p.getProperty(PropertyNames.LOGIN_USER));

    cmd.add(p.getProperty(PropertyNames.REMOTE_ADRESS));

    return cmd;
  }

  private static Vector<String> commandArrayIdentifiedLogin(ConfigProperties p)throws ConfigException
  {
    Vector<String> cmd = new Vector<String>();
    cmd.add(p.getProperty(PropertyNames.SSH_COMMAND));
    cmd.add("-l");
    cmd.add(p.getProperty(PropertyNames.LOGIN_USER));
    
    cmd.add("-i");
    String idfilePath = p.getProperty(PropertyNames.ID_RSA_FILE);
    // An empty path is reported as ConfigException instead of producing an -i option with no
    // usable file.
    if (StringUtils.isStringEmpty(idfilePath))
    {
      throw new ConfigException("Property "+ PropertyNames.ID_RSA_FILE.toString()+" is empty!");
    }
    
    File idFile = new File(idfilePath);
    // The key path is converted by FileUtils.convertPathCygwin and then placed directly after -i.
    cmd.add(FileUtils.convertPathCygwin(idFile));   
    
    cmd.add(p.getProperty(PropertyNames.REMOTE_ADRESS));
      
    return cmd;
  }
  
  /**
   * Concat two arrays of strings to a new array
   * the resulting array has size a1.length +a2.length
   * @param a1
   * @param a2
   * @return
   */
  public static String[] concatCMDs(String[] a1, String[] a2)
  {
    // For a1 = {"ssh","host"} and a2 = {"ls"}, the result is {"ssh","host","ls"}. Elements of a2
    // start at index a1.length.
    String[] finalCmd = new String[a1.length + a2.length];

    for (int i = 0; i < a1.length; i++)
    {
      finalCmd[i] = a1[i];
    }

    for (int i = 0; i < a2.length; i++)
    {
      finalCmd[i + a1.length] = a2[i];
    }

    return finalCmd;
  }

  public static void main(String[] args)
  {
  }
}
