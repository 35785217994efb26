/*
 * Declares the upload and download operations, implemented by CopyFileRemote and
 * CopyFileSameMachine: each takes the configuration, a target and a source, and returns success or
 * throws on a missing file or a transfer failure.
 */
package Utils.remote;

import config.ConfigProperties;

import java.io.File;
import java.io.FileNotFoundException;

import quadeLor.infra.TTSFileCommunicatorException;

public interface CommunicateFile {
	public boolean downloadFile(ConfigProperties mProperties, String target, String source) throws FileNotFoundException, TTSFileCommunicatorException;
	public boolean uploadFile(ConfigProperties mProperties, String target, File source) throws FileNotFoundException, TTSFileCommunicatorException;
}
