/*
 * Stand-in for the ExecutionException of the org.daisy.util library, which no package registry
 * serves: a command could not be run.
 */
package org.daisy.util.execution;

public class ExecutionException extends Exception {

	public ExecutionException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
