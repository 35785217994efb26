/*
 * Carries out both transfer operations as local copies through FileUtils.copyFile and ignores the
 * configuration argument. Each checks the source first and throws FileNotFoundException if it is
 * missing; an IOException from the copy is rethrown as TTSFileCommunicatorException, so true is
 * the only value ever returned.
 */
package Utils.remote;

import Utils.FileUtils;

import config.ConfigProperties;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import quadeLor.infra.TTSFileCommunicatorException;

/**
 * class for copy files from one folder to another on one machine
 */
public class CopyFileSameMachine implements CommunicateFile {

	@Override
	public boolean downloadFile(ConfigProperties mProperties, String target,
			String source) throws FileNotFoundException,
			TTSFileCommunicatorException {
		File targetFile=new File(target);
		File sourceFile=new File(source);	
		if (!sourceFile.exists()){
			throw new FileNotFoundException("source file not found at "+sourceFile.getAbsolutePath());
		}
		try {
			FileUtils.copyFile(sourceFile, targetFile);
		} catch (IOException e) {
			throw new TTSFileCommunicatorException(e.getMessage(),e);
		}
		
		return true;
	}
	
	
	@Override
	public boolean uploadFile(ConfigProperties mProperties, String targetFolderPath,
			File source) throws FileNotFoundException,
			TTSFileCommunicatorException {
		if (!source.exists()){
			throw new FileNotFoundException("source file not found at "+source.getAbsolutePath());
		}
		
		File targetFile=new File(targetFolderPath,source.getName());
		
		try {
			FileUtils.copyFile(source, targetFile);
		} catch (IOException e) {
			throw new TTSFileCommunicatorException(e.getMessage(),e);
		}
		
		return true;
		
	}

}
