package quadeLor.components.speechGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;
import org.daisy.util.execution.Command;

import quadeLor.components.TTSOutputException;

/**
 * Converts WAV data to MP3 by piping it through the lame command as an external process.
 */
public class MP3Encoder {
	static Logger logger = Logger.getLogger(MP3Encoder.class);
	String lameCommand;
	String bitrate;

	public MP3Encoder(String lamecommand, String bitrate) {
		this.lameCommand = lamecommand;
		this.bitrate = bitrate;
	}

	public void mp3encode(File inputWav, File outputMp3) throws TTSOutputException {

		if (lameCommand == null) {
			throw new TTSOutputException("path to lame is null");
		}

		// Both file arguments are "-", so lame reads the WAV from stdin and writes the MP3 to
		// stdout, which Command.execute connects to the two files.
		String[] cmd = { lameCommand, "--quiet", // quiet
				"-h", // set the quality mode to high quality (options
				// -h, -m, and -f affects quality/speed tradeoff
				"-m", "m", // set single channel mode (force mono)
				"-a", // downmix StereoWithQuality->Mono
				"--cbr", // constant bitrate
				"-b", // set bitrate
				bitrate, "--resample", "22.50", "-", "-" };

		try {
			InputStream inputStream = new FileInputStream(inputWav);
			OutputStream outputStream = new FileOutputStream(outputMp3);

			// Parts are joined without separators, so this log line is less readable than the
			// space-joined text printed on failure.
			StringBuilder commandText = new StringBuilder();
			for (String part : cmd) {
				commandText.append(part);
			}

			logger.info("command " + commandText.toString());

			int exitVal = Command.execute(cmd, inputStream, outputStream, null);

			// A nonzero exit is printed to stderr and fails the encoding; the WAV file is kept.
			if (exitVal != 0) {

				String cmdText = "";
				for (int i = 0; i < cmd.length; i++) {
					cmdText = cmdText + " " + cmd[i];
				}
				System.err.println("Unable to encode using lame:");
				System.err.println(cmdText);
				System.err.println("Exit value: " + exitVal);
				throw new TTSOutputException("Unable to encode using lame, exit value " + exitVal);

			}

		} catch (org.daisy.util.execution.ExecutionException e) {
			throw new TTSOutputException(e.getMessage(), e);
		} catch (FileNotFoundException e) {
			throw new TTSOutputException(e.getMessage(), e);
		}

		// The intermediate WAV file is removed after encoding; if deletion fails now, it is
		// scheduled for JVM exit instead.
		if (!inputWav.delete()) {
			inputWav.deleteOnExit();
		}

	}

	/**
	 * Null or empty data writes nothing and creates no file at all.
	 */
	public static void writeAudio(byte[] data, File dst) throws IOException {
		if (data == null || data.length == 0) {
			return;
		}
		FileOutputStream fos = new FileOutputStream(dst);
		fos.write(data);
		fos.close();
	}

	/**
	 * The WAV file is placed next to the MP3 under the same name: "/out/a.mp3" gives "/out/a.wav".
	 */
	public File encodeInMP3(byte[] wavedata, String pathToMp3File) throws IOException, TTSOutputException {

		File mp3File = new File(pathToMp3File);
		// Only a final ".mp3", in any case, gives way to ".wav", so the two names always differ.
		String wavFileName = mp3File.getName().replaceFirst("(?i)\\.mp3$", "") + ".wav";
		File wavFile = new File(mp3File.getParentFile().getAbsolutePath(), wavFileName);

		writeAudio(wavedata, wavFile);
		mp3encode(wavFile, mp3File);

		return mp3File;

	}

}
