/*
 * Carries the result of speech generation. The constructor sets only the raw text it started from.
 * The SSML, the audio File and the raw audio bytes stay null until a caller fills them in through
 * the setters. toString joins the raw text, the SSML and the audio file's absolute path.
 */
package quadeLor.components.speechGenerator;

import java.io.File;

import quadeLor.components.TTSComponentResult;
import quadeLor.components.TTSOutputException;
import quadeLor.components.TTSOutputNotCorrectException;

public class TTSSpeechOutput extends TTSComponentResult{
	
	public String getRawText() {
		return rawText;
	}

	public void setRawText(String rawText) {
		this.rawText = rawText;
	}

	String ssmlFromTTS;
	File audioFile;
	byte[] raw_data_audio;
	String rawText;
	
	public TTSSpeechOutput(String rawText){
		this.rawText = rawText;
		this.audioFile = null;	
		this.raw_data_audio = null;
		this.ssmlFromTTS = null;
	}
	
	@Override
	public void checkCorrect(String _resultString) throws TTSOutputException,
			TTSOutputNotCorrectException {
		
	}
	
	@Override
	public boolean resultIsNotEmpty() {
		return false;
	}
	
	@Override
	public boolean isCorrect() throws TTSOutputException, TTSOutputNotCorrectException {
		return false;
	}
	
	@Override
	public void restoreAllReplacements() {
		
	}


	public File getAudioFile() {
		return audioFile;
	}


	public void setAudioFile(File audioFile) {
		this.audioFile = audioFile;
	}


	public String getSsmlFromTTS() {
		return ssmlFromTTS;
	}


	public void setSsmlFromTTS(String ssmlFromTTS) {
		this.ssmlFromTTS = ssmlFromTTS;
	}


	public byte[] getRaw_data_audio() {
		return raw_data_audio;
	}


	public void setRaw_data_audio(byte[] raw_data_audio) {
		this.raw_data_audio = raw_data_audio;
	}

	@Override
	public String toString(){
		String ret="";
		ret += "rawtext " + this.rawText;
		ret += "ssml from tts " + this.ssmlFromTTS;
		// Checking for null lets toString work before setAudioFile is called. The labelled pieces
		// are joined directly, with no separator between them.
		ret += "mp3 file " + (this.audioFile == null ? null : this.audioFile.getAbsolutePath());
		return ret;
	}
	
}
