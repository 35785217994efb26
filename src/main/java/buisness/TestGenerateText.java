/*
 * Builds a term token chain from a fixed sentence through the facade singleton, prints it, then
 * asks the facade whether one transcription is valid for one spelling. Nothing is caught, so any
 * facade or service failure ends main with its exception.
 */
package buisness;

import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.content.TermTokenChain;
import integration.jobKernel.JobKernelException;
import integration.speechAnalyser.WrongTransscriptionException;

import org.apache.log4j.Logger;

import quadeLor.infra.TTSFileCommunicatorException;

/**
 * Testing text generation: builds a term token chain from a given text and
 * checks a phonetic transcription.
 * 
 */

public class TestGenerateText {

	static Logger logger = Logger
			.getLogger(TestGenerateText.class);

	public static void main(String[] args) throws ConfigException,
			JobKernelException,
			 TTSFileCommunicatorException,
			BuisnessInputException, BuisnessInternalException, BuisnessConfigException, BusinessUserException, WrongTransscriptionException {

		
		String text = "Du kör till Bjerkås centrum, förklarade Sundelin, och ";
		String newPronouce = "t 'a s t";
		String newSpelling = "testbla";
		
		int changeId = 0;
		
		System.out.println("generating text " + text);
		BuisnessFacadeImpl progLog = BuisnessFacadeImpl.getInstance();
		// Passing true asks for saveability indicators to be set on the tokens of the generated
		// chain.
		TermTokenChain chain = progLog.generateText(text, true);
		
		changeId = chain.size() - 1;
		
		System.out.println(chain.toString());
		
		// The boolean result is not printed; a rejected spelling surfaces as BusinessUserException
		// thrown out of main.
		progLog.checkTransscription("för", "f '\u00f63: r");

	}
}
