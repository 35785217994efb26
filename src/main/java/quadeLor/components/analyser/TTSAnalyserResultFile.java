/*
 * Abstract base for analyser results stored as files. It holds the remote work folder, the remote
 * output filenames, the local output files, a book id and the analysis profile. checkCorrect runs
 * isInputFileCorrect on every local file and sets correct only if all of them pass. isCorrect
 * checks just the file returned by getCurrentWorkingFileLocal. scanResultFile turns each line into
 * a ContentType through parseLine. Subclasses supply isLineCorrect, parseLine and
 * getCurrentWorkingFileLocal, and fill outputFilenamesRemote, which this class only reads.
 */
package quadeLor.components.analyser;

import Utils.SilentClose;
import Utils.StringUtils;

import integration.content.ContentType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import quadeLor.components.TTSComponentResult;
import quadeLor.components.TTSOutputException;
import quadeLor.components.TTSOutputNotCorrectException;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;

public abstract class TTSAnalyserResultFile extends TTSComponentResult
{
	/**
	 * Must be set through setOutputFilesLocal before checkCorrect, which rejects a null or empty
	 * array.
	 */
	protected File[] outputFilesLocal;

	protected File remoteWorkFolder;

	protected String remoteWorkFolderPath;

	/**
	 * No setter here, so subclasses fill it; checkIfResultExists needs it non-null, non-empty and
	 * with no empty entries.
	 */
	protected String[] outputFilenamesRemote;

	protected TTSAnalyserProfileNames analyseType;

	String bookId;

	/**
	 * Set to true by checkCorrect and checkIfResultExists when they succeed; nothing in this class
	 * sets it back to false.
	 */
	boolean correct;

	/**
	 * Leaves every field null, so the setters must run before checkIfResultExists or checkCorrect
	 * can pass.
	 */
	public TTSAnalyserResultFile()
	{

	}

	public String getRemoteWorkFolderPath()
	{
		return remoteWorkFolderPath;
	}

	public void setRemoteWorkFolderPath(String remoteWorkFolderPath)
	{
		this.remoteWorkFolderPath = remoteWorkFolderPath;
	}

	public String[] getOutputFilenamesRemote()
	{
		return outputFilenamesRemote;
	}

	/**
	 * set remote root work folder
	 * 
	 * @param remoteWorkPath
	 */
	public void setRemoteWorkFolder(String remoteWorkPath)
	{
		// Updates only the File, not remoteWorkFolderPath, which is what checkIfResultExists
		// reads, so setRemoteWorkFolderPath is needed as well.
		this.remoteWorkFolder = new File(remoteWorkPath);
	}

	public TTSAnalyserProfileNames getAnalyseType()
	{
		return analyseType;
	}

	public void setAnalyseType(TTSAnalyserProfileNames analyseType)
	{
		this.analyseType = analyseType;
	}

	public void setOutputFilesLocal(File[] outputFilesLocal)
	{
		this.outputFilesLocal = outputFilesLocal;
	}

	public String getBookId()
	{
		return bookId;
	}

	public void setBookId(String bookId)
	{
		this.bookId = bookId;
	}

	/**
	 * Constructor
	 * 
	 * @param remoteWorkPath
	 * @param bookId
	 * @param analyseType
	 */
	protected TTSAnalyserResultFile(String remoteWorkPath, String bookId, TTSAnalyserProfileNames analyseType)
	{
		// initialize Path of remote work directory
		remoteWorkFolder = new File(remoteWorkPath);

		// keep the path string
		this.remoteWorkFolderPath = remoteWorkPath;

		// initialize book Id
		this.bookId = bookId;
		// analyse type
		this.analyseType = analyseType;
	}

	/**
	 * With bookId and the path left null, checkIfResultExists throws until both are set.
	 */
	protected TTSAnalyserResultFile(TTSAnalyserProfileNames analyseType)
	{
		this.analyseType = analyseType;
		this.remoteWorkFolder = null;
		this.remoteWorkFolderPath = null;
		this.bookId = null;
	}

	public File[] getOutputFilesLocal()
	{
		return outputFilesLocal;
	}

	/**
	 * check if a line of the given file ist correct
	 * 
	 * @param currentLine
	 * @return true / false
	 * @throws TTSOutputNotCorrectException
	 */
	abstract protected boolean isLineCorrect(String currentLine) throws TTSOutputNotCorrectException;

	protected static Logger logger = Logger.getLogger(TTSAnalyserResultFile.class);

	@Override
	public void checkCorrect(String tempResultsDir) throws TTSOutputException, TTSOutputNotCorrectException
	{
		/*
		 * fail if there are no local output files to check
		 */
		if (this.outputFilesLocal == null || outputFilesLocal.length == 0)
		{
			throw new TTSOutputException("no local output files given!");
		}

		for (File f : outputFilesLocal)
		{
			try
			{
				this.isInputFileCorrect(f);
			}
			catch (IOException e)
			{
				// The first file that fails ends the loop, so later files are never checked and
				// correct keeps its earlier value.
				throw new TTSOutputException(e.getMessage(), e);
			}
			catch (TTSOutputNotCorrectException e)
			{
				// Rethrown unchanged so callers can tell a content error apart from an I/O error,
				// which arrives wrapped in TTSOutputException.
				throw e;
			}
		}

		this.correct = true;
		return;
	}

	@Override
	public boolean isCorrect() throws TTSOutputNotCorrectException, TTSAnalyserOutputException
	{
		try
		{
			// This checks only the current working file, not outputFilesLocal. isInputFileCorrect
			// either returns true or throws, so this never returns false.
			return isInputFileCorrect(this.getCurrentWorkingFileLocal());
		}
		catch (TTSOutputNotCorrectException e)
		{
			throw e;
		}
		catch (IOException e)
		{
			throw new TTSAnalyserOutputException(e.getMessage(), e);
		}
	}

	@Override
	public void restoreAllReplacements()
	{
	}

	@Override
	public boolean resultIsNotEmpty()
	{
		return false;
	}

	protected boolean isInputFileCorrect(File inputFile) throws IOException, TTSOutputNotCorrectException
	{
		BufferedReader br = null;
		InputStreamReader isr = null;
		FileInputStream fis = null;
		// The 1-based number of the line being read, used in the error messages.
		int callPos = 1;

		logger.info("scanning inputfile " + inputFile.getAbsolutePath());

		try
		{
			fis = new FileInputStream(inputFile);
			isr = new InputStreamReader(fis, "utf8");
			br = new BufferedReader(isr);
			String temp = "";

			while ((temp = br.readLine()) != null)
			{
				if (StringUtils.isStringEmpty(temp))
				{
					throw new TTSOutputNotCorrectException("scanning file " + inputFile.getAbsolutePath() + ": line " + callPos + "is empty");
				}
				else if (this.isLineCorrect(temp))
				{
					callPos++;
					continue;
				}
				else
				{
					throw new TTSOutputNotCorrectException("scanning file " + inputFile.getAbsolutePath() + ": line " + callPos + "has no correct syntax");
				}
			}

		}
		catch (FileNotFoundException e)
		{
			// FileNotFoundException is a subclass of IOException; here it becomes the cause of a
			// new IOException.
			throw new IOException(e);
		}
		catch (IOException e)
		{
			throw e;
		}
		finally
		{
			// Runs whether the scan passed or threw, so each stream is released in both cases.
			SilentClose.silentClose(br);
			SilentClose.silentClose(fis);
			SilentClose.silentClose(isr);

		}
		logger.info(callPos + " lines scanned, correct input.");
		return true;

	}

	/**
	 * Unlike isInputFileCorrect, this does not call isLineCorrect. Each non-empty line is trimmed
	 * and passed to parseLine, and an exception from parseLine stops the scan. The list keeps the
	 * order of the lines in the file.
	 */
	public List<ContentType> scanResultFile(File inputFile) throws TTSAnalyserOutputException, IOException, TTSOutputNotCorrectException
	{
		LinkedList<ContentType> contentFromFile = new LinkedList<ContentType>();
		BufferedReader br = null;
		InputStreamReader isr = null;
		FileInputStream fis = null;
		int callPos = 1;

		logger.info("scanning inputfile " + inputFile.getAbsolutePath());

		try
		{
			fis = new FileInputStream(inputFile);
			isr = new InputStreamReader(fis, "utf8");
			br = new BufferedReader(isr);
			String temp = "";

			while ((temp = br.readLine()) != null)
			{
				if (StringUtils.isStringEmpty(temp))
				{
					throw new TTSOutputNotCorrectException("scanning file " + inputFile.getAbsolutePath() + ": line " + callPos + "is empty");
				}
				else
				{
					ContentType c = this.parseLine(temp.trim());

					contentFromFile.add(c);
					callPos++;
					continue;
				}

			}

		}
		catch (FileNotFoundException e)
		{
			throw new IOException(e);
		}
		catch (IOException e)
		{
			throw e;
		}
		finally
		{
			SilentClose.silentClose(br);
			SilentClose.silentClose(fis);
			SilentClose.silentClose(isr);

		}
		return contentFromFile;

	}

	/**
	 * parse line from output file
	 * 
	 * @param c
	 * @throws TTSOutputNotCorrectException
	 */
	abstract protected ContentType parseLine(String c) throws TTSOutputNotCorrectException;

	public abstract File getCurrentWorkingFileLocal();

	public boolean checkIfResultExists() throws TTSAnalyserOutputException
	{

		// Only the presence of values is checked, in this order: book id, path, array null, array
		// empty, then each entry. No remote file is looked up.
		if (StringUtils.isStringEmpty(this.getBookId()))
		{
			throw new TTSAnalyserOutputException("bookId is not set");
		}
		if (StringUtils.isStringEmpty(this.getRemoteWorkFolderPath()))
		{
			throw new TTSAnalyserOutputException("RemoteWorkFolderPath is not set");
		}

		if (this.getOutputFilenamesRemote() == null)
		{
			throw new TTSAnalyserOutputException("No filenames found in OutputFilenamesRemote, object is null");
		}

		if (this.getOutputFilenamesRemote().length == 0)
		{
			throw new TTSAnalyserOutputException("No filenames found in OutputFilenamesRemote, array is empty");
		}

		String[] fnames = this.getOutputFilenamesRemote();
		String s = null;
		for (int i = 0; i < fnames.length; i++)
		{
			s = fnames[i];
			if (StringUtils.isStringEmpty(s))
			{
				// For example, {"a.txt", ""} fails with "empty position (1)".
				throw new TTSAnalyserOutputException("empty position (" + i + ") in filename array!");
			}
		}
		this.correct = true;
		return this.correct;

	}

}
