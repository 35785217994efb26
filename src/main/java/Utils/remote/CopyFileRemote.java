/*
 * Copies files to or from another machine by running a configured shell with a configured upload
 * or download script as a child process. Each transfer first checks that the shell and both
 * scripts exist, then builds the arguments local path, remote path, user, key file, address and
 * port, and logs them. Script output goes to the console while the call waits for the process;
 * closeProcess then reads the exit code, and only 0 makes the transfer return true. The path type
 * property decides whether local paths are passed in Cygwin form or as plain absolute paths.
 */
package Utils.remote;

import Utils.FileUtils;
import Utils.StringUtils;

import config.ConfigProperties;
import config.PropertyNames;
import config.PropertyValues;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.daisy.util.file.StreamRedirector;

import quadeLor.infra.TTSFileCommunicatorException;

public class CopyFileRemote implements CommunicateFile {

	private static Logger logger = Logger.getLogger(CopyFileRemote.class.getCanonicalName());

	/**
	 * Each of the three configured paths must exist as a local file; the first missing one stops
	 * the transfer with FileNotFoundException before any command is built.
	 */
	private static void testScripts(ConfigProperties mProperties) throws FileNotFoundException {
		File tmpFile = new File(mProperties.getProperty(PropertyNames.BASH_COMMAND));
		if (!tmpFile.exists()) {
			throw new FileNotFoundException("bash path is not correct in properties file "
					+ mProperties.getProperty(PropertyNames.BASH_COMMAND));
		}
		tmpFile = new File(mProperties.getProperty(PropertyNames.UPLOADSCRIPT));
		if (!tmpFile.exists()) {
			throw new FileNotFoundException("uploadscript path is not correct in properties file "
					+ mProperties.getProperty(PropertyNames.UPLOADSCRIPT));
		}
		tmpFile = new File(mProperties.getProperty(PropertyNames.DOWNLOADSCRIPT));
		if (!tmpFile.exists()) {
			throw new FileNotFoundException("downloadscript path is not correct in properties file "
					+ mProperties.getProperty(PropertyNames.DOWNLOADSCRIPT));
		}
	}
	@Override
	public boolean downloadFile(
			ConfigProperties mProperties, String target,String source) throws FileNotFoundException, TTSFileCommunicatorException {
		testScripts(mProperties);
		// A property value that names no PathType constant makes valueOf throw
		// IllegalArgumentException here, before a process starts; both transfers read the same
		// UPLOAD_PATH_TYPE property.
		PropertyValues.PathType pathType= PropertyValues.PathType.valueOf(mProperties.getProperty(PropertyNames.UPLOAD_PATH_TYPE));
		
		Vector<String> cmd = new Vector<String>();
		cmd.add(mProperties.getProperty(PropertyNames.BASH_COMMAND));
		cmd.add(mProperties.getProperty(PropertyNames.DOWNLOADSCRIPT));
		// For a download the local target comes first and the remote source second, the same
		// positions upload uses for its local source and remote target; only the local path is
		// converted.
		cmd.add(CopyFileRemote.convertPathOS(pathType, new File(target)));
		cmd.add(source);
		cmd.addAll(getRemoteMashineCommand(mProperties, pathType));

		Process process = null;
		int exit = -1;

		StreamRedirector mStreamRedirector = null;
		logger.info("about to run command " +CopyFileRemote.cmdToString(cmd));
		try {
			
			// Error and output streams go to StreamRedirector objects started before waitFor, so
			// the pipes are read while the script runs.
			process = new ProcessBuilder(cmd).start();
			mStreamRedirector = new StreamRedirector(process.getErrorStream(), System.err, true);
			StreamRedirector out = new StreamRedirector(process.getInputStream(), System.out);

			mStreamRedirector.start();
			out.start();

			process.waitFor();

		} catch (IOException e) {
			throw new TTSFileCommunicatorException(e.getMessage(),e);
		} catch (InterruptedException e) {
			throw new TTSFileCommunicatorException(e.getMessage(),e);
		}finally{
			// closeProcess runs even when start or waitFor threw; after a normal waitFor it gets
			// the exit code on its first call, and a failed start leaves process null, which
			// yields -1.
			exit=closeProcess(process);
		}

		// A nonzero code, or -1 after a timeout, gives false rather than an exception.
		if (exit == 0) {
			return true;
		} else {
			return false;
		}
	}
	@Override
	public boolean uploadFile(ConfigProperties mProperties, String target,
			File source) throws FileNotFoundException,TTSFileCommunicatorException {
		testScripts(mProperties);
		PropertyValues.PathType pathType= PropertyValues.PathType.valueOf(mProperties.getProperty(PropertyNames.UPLOAD_PATH_TYPE));
		logger.debug("pathtype ="+pathType);
		
		Vector<String> cmd = new Vector<String>();
		cmd.add(mProperties.getProperty(PropertyNames.BASH_COMMAND));
		cmd.add(mProperties.getProperty(PropertyNames.UPLOADSCRIPT));
		cmd.add(CopyFileRemote.convertPathOS(pathType, source));
		cmd.add(target);
		cmd.addAll(getRemoteMashineCommand(mProperties, pathType));
		System.out.println(cmd.toString());
		int exit = -1;


		StreamRedirector mStreamRedirector = null;
		Process process = null;
		logger.info("about to run command " +CopyFileRemote.cmdToString(cmd));
		try {

			// As for download, the upload is awaited however long the script runs.
			process = new ProcessBuilder(cmd).start();
			mStreamRedirector = new StreamRedirector(process.getErrorStream(), System.err, true);
			StreamRedirector out = new StreamRedirector(process.getInputStream(), System.out);

			mStreamRedirector.start();
			out.start();

			process.waitFor();

		} catch (IOException e) {
			throw new TTSFileCommunicatorException(e.getMessage(),e);
		} catch (InterruptedException e) {
			throw new TTSFileCommunicatorException(e.getMessage(),e);
		} finally{
			exit=closeProcess(process);
		}
		if (exit == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean containsUnwantedSigns(String filename){
		// Inside the character class '|' is literal, so the set is whitespace, '?', '&', '|', ä, å
		// and ö; one such character anywhere gives true, e.g. "a b.xml" because of the space.
		Pattern filter = Pattern.compile("[\\s|\\?|&|\\||ä|å|ö]");
		Matcher matcher = filter.matcher(filename);
		if (matcher.find()){
			return true;
		}

		return false;
		
	}

	/**
	 * Used only for log lines; each argument gets a trailing space and none is quoted, so an
	 * argument with spaces cannot be told apart in the log.
	 */
	private static String cmdToString(Vector<String> cmd) {
		String result = "";
		Iterator<String> it = cmd.iterator();
		while (it.hasNext()) {
			result = result + it.next() + " ";
		}
		return result;
	}
	
	/**
	 * Only CYGWIN changes the form, through FileUtils.convertPathCygwin; any other path type
	 * passes the absolute path unchanged.
	 */
	public static String convertPathOS(PropertyValues.PathType pathType , File file) {
		
		if (pathType.equals(PropertyValues.PathType.CYGWIN)) {
			return FileUtils.convertPathCygwin(file);
		}
		return file.getAbsolutePath();
	}
	
	
	/**
	 * Builds the four trailing script arguments in fixed order: user, key file path, address,
	 * port.
	 */
	private static Vector<String> getRemoteMashineCommand( ConfigProperties mProperties,
			PropertyValues.PathType pathType) throws TTSFileCommunicatorException{
		Vector<String> cmd=new Vector<String>();
				cmd.add(mProperties.getProperty(PropertyNames.LOGIN_USER));
				String pathIdFile=mProperties.getProperty(PropertyNames.ID_RSA_FILE);
				// The key file is the only one of the four that is checked; a value
				// StringUtils.isStringEmpty reports as empty stops the transfer with
				// TTSFileCommunicatorException, while user, address and port are passed as read.
				if (StringUtils.isStringEmpty(pathIdFile)){
					throw new TTSFileCommunicatorException("property "+PropertyNames.ID_RSA_FILE+"is not set.");
				}
				cmd.add(CopyFileRemote.convertPathOS(pathType, new File(pathIdFile)));
				cmd.add(mProperties.getProperty(PropertyNames.REMOTE_ADRESS));
				cmd.add(mProperties.getProperty(PropertyNames.REMOTE_PORT));
		return cmd;
	}
	
	/**
	 * Polls once per second for up to about 30 seconds and returns -1 on a null process or a
	 * timeout; a process still running then is destroyed, which closes its streams.
	 */
	private static int closeProcess(Process mProcess){

		long pollInterval=1000;
		long startTime=System.currentTimeMillis();
		long closingTime=0;
		long mTimeout=30000;

		 int exitVal = -1;
		 if (mProcess == null) {
			 return exitVal;
		 }
			// exitValue throws IllegalThreadStateException while the process is still running, and
			// only that case leads to the sleep; an interrupt during the sleep is swallowed, so
			// polling goes on until an exit code arrives or the time runs out.
			do {
				try {
					exitVal = mProcess.exitValue(); // throws if the process has not terminated yet
				} catch (IllegalThreadStateException ignored) {
				    try {
						Thread.sleep(pollInterval);
					} catch (InterruptedException e) { }
				}
			} while (exitVal < 0 && mTimeout > System.currentTimeMillis()-startTime);

			// Only a process that never reported an exit code is destroyed; the -1 it leaves makes
			// the transfer return false.
			if (exitVal < 0) {
				mProcess.destroy();
			}
			return exitVal;
		}

}
