/*
 * Drives one external speech-synthesis process for a single text. doInProcess sends the text as
 * one line, then reads back a reply line, a byte-count line and that many raw audio bytes, and
 * finally closes the process. runCommunicationObject starts the process through runProcessSynchron
 * and then reads outputObj, which only doInProcess sets, so it relies on doInProcess having run.
 * The received audio then goes to the MP3Encoder. Each read is preceded by awaitIOAndClose, which
 * shuts the process down if waiting fails.
 */
package quadeLor.components.speechGenerator;

import Utils.TTSUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import quadeLor.components.TTSComponentCommunicationObj;
import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSInputObject;
import quadeLor.components.TTSOutputException;

public class TTSSpeechGenComobj extends TTSComponentCommunicationObj {

	
	/**
	 * The last line sent, quoted in timeout and lost-connection messages.
	 */
	String mLastText;

	String textToProduce;

	String callTTSCommand;

	/**
	 * Running total of audio bytes; receive adds each reply's length.
	 */
	private long mTotalAudioSize = 0;

	private InputStream mInput;

	/**
	 * Wait limit in milliseconds, 20 minutes (1,200,000 ms) by default; the factory replaces it,
	 * and receive can only raise it.
	 */
	private long mTimeout = 20 * 60 * 1000;
	
	MP3Encoder mp3Encoder;
	
	TTSSpeechOutput outputObj;
	
	
	private TTSSpeechInput inputObj;
	


	public TTSSpeechGenComobj(ProcessBuilder pb, String command,
			TTSInputObject inputObj,MP3Encoder mp3Encoder) {
		super(pb);
		this.callTTSCommand = command;
		mInput = null;
		// The cast assumes a TTSSpeechInput; any other TTSInputObject throws ClassCastException
		// here.
		this.inputObj = (TTSSpeechInput) inputObj;
		this.mp3Encoder = mp3Encoder;
		this.textToProduce = inputObj.getInputText();
		

	}

	
	
	@Override
	public TTSSpeechOutput runCommunicationObject()
			throws TTSComponentException, TTSOutputException {

		
		this.runProcessSynchron();

		// encode the audio to mp3 - way
		File mp3File;
		try {
			// encodeInMP3 writes the raw bytes to a .wav file beside the target, runs lame into
			// the target path and returns that file.
			mp3File = mp3Encoder.encodeInMP3(outputObj.getRaw_data_audio(),inputObj.getOutputFilePath());
			outputObj.setAudioFile(mp3File);
		} catch (IOException e) {
			throw new TTSOutputException(e.getLocalizedMessage(), e);
		}

	
		return outputObj;
	}

	private void send(String line) throws IOException {

		mLastText = line;

		DEBUG("Writes the line >>" + mLastText + "<<");

		// mWriter must already exist; if not, the text is not sent and an IOException is thrown.
		if (mWriter == null) {
			throw new IOException(
					"writer for this process is null! Did Speechgen start properly?");
		} else {
			mWriter.write(line);
			mWriter.write("\n");
			mWriter.flush();

			DEBUG("Finished writing text.");
		}
	}

	/**
	 * Writes debug output to the logger at info level.
	 * 
	 * @param text
	 *            to print out for debugging.
	 */
	private void DEBUG(String text) {

		logger.info(text);

	}

	/**
	 * Tries to gracefully destroy the TTS-process by saying
	 * System.property("line.separator") to Filibuster. If this does not
	 * terminate the Filibuster process within given timeout limit, the process
	 * is destroyed.
	 * 
	 * @throws IOException
	 */
	private void close() throws IOException {
		// stop the loop
		if (mWriter != null) {

			DEBUG("Writes Java property 'line.separator' to exit Filibuster...");
			// A bare line separator is the exit request; nulling both streams afterwards makes a
			// second call skip this block.
			mWriter.write(System.getProperty("line.separator"));
			mWriter.flush();
			DEBUG("Done!");
			mWriter.close();
			mWriter = null;

			mInput.close();
			mInput = null;
		}

		// poll for the process to exit until the timeout is reached
		int exitVal = -1;

		long pollInterval = 1000;
		long startTime = System.currentTimeMillis();
		long closingTime = 0;

		// Polls once per second: exitValue throws while the process runs, so exitVal stays -1
		// until it exits or mTimeout ms pass; with 1,200,000 ms that is about 1,200 tries.
		do {
			try {
				exitVal = mProcess.exitValue();
			} catch (IllegalThreadStateException ignored) {
				try {
					Thread.sleep(pollInterval);
				} catch (InterruptedException e) {
				}
			}
			// as long the process is not exited
			// and the time for waiting is not overed
		} while (exitVal < 0 && mTimeout > (closingTime = System
				.currentTimeMillis() - startTime));

		// A value still below zero means no exit was seen in time, so the process is destroyed.
		if (exitVal < 0) {
			mProcess.destroy();
		}
	}

	/**
	 * Expects the reply in three parts: a text line, a decimal byte-count line, then exactly that
	 * many raw audio bytes.
	 */
	private TTSSpeechOutput receive(String text)
			throws TTSSpeechGenException, IOException {
		TTSSpeechOutput result = new TTSSpeechOutput(text);

		String size = "";
		long wait = 0;
		String timeOutMessage = "";
		String transcription = "";
		Vector<TimedText> timed_text = new Vector<TimedText>();
		byte[] data = null;

		DEBUG("begin receive audio data");

		timeOutMessage = "Wait for the TTS data timed out, "
				+ "was wating for audio data for >>" + mLastText + "<<, "
				+ "timeout was " + mTimeout + " ms, "
				+ "this process was started using command " + callTTSCommand;

		try {
			// Any wait value returned here can only raise mTimeout through Math.max, never lower
			// it.
			wait = awaitIOAndClose(mInput, mTimeout);
		} catch (IOException e) {
			throw new TTSSpeechGenException(timeOutMessage, e);
		}
		mTimeout = Math.max(mTimeout, wait);

		
		// receive ssml from tts
		int c;
		String ssml = "";
		// Reads the first reply line byte by byte, each byte cast to char, stopping at '\n', which
		// is left out; EOF before the newline is an error.
		while ((c = mInput.read()) != '\n') {
			if (-1 == c) {

				String msg = "Connection to the TTS was lost unexpectedly, "
						+ "read EOF (InputStream.read() = -1) instead of ascii telling "
						+ "the number of audio bytes produced.\n"
						+ "Waited for speech >>" + mLastText
						+ "<<, this process was started using command "
						+ callTTSCommand;

				throw new TTSSpeechGenException(msg);
			}
			ssml += (char) c;

			try {
				wait = awaitIOAndClose(mInput, mTimeout);
			} catch (IOException e) {
				throw new TTSSpeechGenException(timeOutMessage, e);
			}
			mTimeout = Math.max(mTimeout, wait);
		}
		logger.info("received from tts: "+ssml);
		result.setSsmlFromTTS(ssml);

		
		
		// Rebuilt so that the message shows mTimeout as raised while the first line was read.
		timeOutMessage = "Wait for the TTS data timed out, "
				+ "was wating for audio data for >>" + mLastText + "<<, "
				+ "timeout was " + mTimeout + " ms, "
				+ "this process was started using command " + callTTSCommand;

		try {
			wait = awaitIOAndClose(mInput, mTimeout);
		} catch (IOException e) {
			throw new TTSSpeechGenException(timeOutMessage, e);
		}
		mTimeout = Math.max(mTimeout, wait);

		// get number of bytes
		while ((c = mInput.read()) != '\n') { // wait until the numberbytes are
												// send
			if (-1 == c) {
				String msg = "Connection to the TTS was lost unexpectedly, "
						+ "read EOF (InputStream.read() = -1) instead of ascii telling "
						+ "the number of audio bytes produced.\n"
						+ "Waited for speech >>" + mLastText
						+ "<<, this process was started using command "
						+ callTTSCommand;
				throw new TTSSpeechGenException(msg);
			} else {
				// Digits gather into size; for example "4096\n" yields "4096".
				size += (char) c;
				try {
					wait = awaitIOAndClose(mInput, mTimeout);
				} catch (IOException e) {
					throw new TTSSpeechGenException(timeOutMessage, e);
				}
				mTimeout = Math.max(mTimeout, wait);
			}
		}

		// The array is sized to exactly the announced count; a non-numeric or empty count makes
		// parseInt throw NumberFormatException.
		data = new byte[Integer.parseInt(size)];
		int len = data.length;
		mTotalAudioSize += data.length;

		do {
			try {
				wait = awaitIOAndClose(mInput, mTimeout);
			} catch (IOException e) {
				throw new TTSSpeechGenException(timeOutMessage, e);
			}
			mTimeout = Math.max(mTimeout, wait);
			// Fills the remaining tail: the offset is the number of bytes already read; for
			// example, with 4096 bytes and 1000 read, the offset is 1000 and len is 3096.
			int read = mInput.read(data, data.length - len, len);
			if (read == -1) {
				throw new TTSSpeechGenException("Connection to the TTS was lost unexpectedly, "
						+ "read EOF with " + len + " of " + data.length + " audio bytes missing.\n"
						+ "Waited for speech >>" + mLastText
						+ "<<, this process was started using command "
						+ callTTSCommand);
			}
			len -= read;
		} while (len > 0);

		// raw audio, encoded to mp3 later
		result.setRaw_data_audio(data);
		DEBUG("finished receiving audio data");

		return result;
	}

	/**
	 * If TTSUtils.awaitIO throws IOException, this closes the process first and then rethrows, so
	 * receive can wrap the error with its timeout message.
	 */
	private long awaitIOAndClose(InputStream is, long timeout)
			throws IOException, TTSSpeechGenException {
		long wait = 0;

		try {
			wait = TTSUtils.awaitIO(is, timeout);
		} catch (IOException e) {
			close();
			throw e;
		}

		return wait;
	}
	
	
	/**
	 * @return the mTimeout
	 */
	public long getmTimeout() {
		return mTimeout;
	}



	/**
	 * @param mTimeout the mTimeout to set
	 */
	public void setmTimeout(long mTimeout) {
		this.mTimeout = mTimeout;
	}

	@Override
	protected void doInProcess() throws IOException,
			TTSSpeechGenException {

	
		// The order matters: mInput must be set before receive reads it, and close runs only after
		// the full reply, since it closes both streams.
		mInput = mProcess.getInputStream();

		
		send(textToProduce);
		outputObj = receive(textToProduce);
		close();

	}

}
