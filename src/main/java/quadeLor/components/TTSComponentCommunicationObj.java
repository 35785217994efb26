package quadeLor.components;

import Utils.SilentClose;
import Utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;

import org.apache.log4j.Logger;
import org.daisy.util.file.StreamRedirector;

public abstract class TTSComponentCommunicationObj {
	protected static Logger logger = Logger.getLogger(TTSComponentCommunicationObj.class);

	protected ProcessBuilder mPb;
	
	protected Process mProcess;
	
	protected InputStreamReader mReader = null;

	protected OutputStreamWriter mWriter = null;

	protected StreamRedirector mStreamRedirector = null;

	String result = null;
	
	protected TTSComponentCommunicationObj(ProcessBuilder pb){
		mPb=pb;
	}

	/**
	 * Stdout is never read here, so doInProcess must consume it; stderr is drained meanwhile.
	 */
	protected void runProcessSynchron() throws TTSComponentException {
		String errorOutput = null;
		try {
			mProcess = mPb.start();
			mReader = new InputStreamReader(mProcess.getInputStream(), "utf-8");
			mWriter = new OutputStreamWriter(
			new BufferedOutputStream(mProcess.getOutputStream()), "utf-8");

			ByteArrayOutputStream errorBytes = drainErrorStream();
			
			//whenever the process has been created, started and accessible by writer and reader 
			//do your special implementation: 
			doInProcess();

			// Stderr is read until the process closes it, so this call blocks until the script
			// ends its error stream.
			mStreamRedirector.join();
			errorOutput = errorBytes.toString("utf-8");
			
		} catch (IOException e) {
			logger.warn(e.getMessage(),e);
			throw new TTSComponentException(e.getMessage(),e);
		} catch (InterruptedException e) {
			throw new TTSComponentException(e.getMessage(),e);
		} finally {
			// Reader and writers are closed even when start or reading fails; the process itself
			// is not waited for or destroyed.
			SilentClose.silentClose(mReader);
			SilentClose.silentClose(mWriter);
		}
		
		// The check runs only after the streams are closed; if an IOException was thrown, this
		// point is never reached.
		String errorMsg = TTSCommunicationErrors.cleanFromKnownErrorsToIgnore(errorOutput);
		if (!StringUtils.isStringEmpty(errorMsg)){
			throw new TTSComponentException("Error from TTS-script "+errorMsg);	
		}
	}
	
	/**
	 * Runs after the streams are opened and before stderr is read; implementations write input
	 * through mWriter and read mReader.
	 */
	protected abstract void doInProcess() throws IOException, TTSComponentException;

	/**
	 * Copies the process's stderr on its own thread, so that a full error pipe cannot block the
	 * script while its stdout is read.
	 */
	private ByteArrayOutputStream drainErrorStream() {
		ByteArrayOutputStream errorBytes = new ByteArrayOutputStream();
		mStreamRedirector = new StreamRedirector(mProcess.getErrorStream(), new PrintStream(errorBytes), true);
		mStreamRedirector.start();
		return errorBytes;
	}
	
	/**
	 * this method starts the process, reads its standard and error output and 
	 * returns the standard output of the script.
	 * Known errors to ignore are removed from the error output; any remaining
	 * error output leads to an exception.
	 * @return standardoutput of the script
	 * @throws TTSComponentException
	 */

	protected String runProcessAssynchron() throws TTSComponentException {
		String output = null;
		String errorOutput = null;
		try {
			mProcess = mPb.start();
			mReader = new InputStreamReader(mProcess.getInputStream(), "utf-8");
			mWriter = new OutputStreamWriter(
					new BufferedOutputStream(mProcess.getOutputStream()), "utf-8");

			ByteArrayOutputStream errorBytes = drainErrorStream();

			output = "";
			int c = mReader.read();
			while (c != -1) {
				// Concatenating per char costs time quadratic in output length.
				output = output + (char) c;
				c = mReader.read();
			}

			mStreamRedirector.join();
			errorOutput = errorBytes.toString("utf-8");
		} catch (java.io.IOException e) {
			logger.warn(e.getMessage(),e);
			throw new TTSComponentException(e.getMessage(),e);
		} catch (InterruptedException e) {
			throw new TTSComponentException(e.getMessage(),e);
		} finally {
			SilentClose.silentClose(mReader);
			SilentClose.silentClose(mWriter);
		}
		
		String errorMsg = TTSCommunicationErrors.cleanFromKnownErrorsToIgnore(errorOutput);
		if (!StringUtils.isStringEmpty(errorMsg)){
			throw new TTSComponentException("Error from TTS-script "+errorMsg);	
		}

		return output;
	}

	/**
	 * The base version returns null; subclasses supply the actual result.
	 */
	public TTSComponentResult runCommunicationObject() throws TTSComponentException, TTSOutputException {
	return null;
	}
}
