/*
 * Builds one of four preset analyser profiles from a profile name. Each preset passes "input" for
 * both paths, dynamicLang as the language and quotes on, and turns on a single analysis flag. Each
 * preset's count passes checkNumberConc, so construction here never fails validation.
 */
package quadeLor.components.analyser.runConfiguration.profillesNew;

import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;

public class AnalyserProfileFacade {
	
	public static AnalyserProfile getAnalyserProfile(TTSAnalyserProfileNamesNEw profileName) throws TTSAnalyserProfileException{
		
		// A null name is rejected before any comparison, since calling equals on null would throw
		// NullPointerException.
		if (profileName==null){
			throw new TTSAnalyserProfileException("given profile name is null!");
		}
		
		AnalyserProfile analyserProfile = null;
		
		if (profileName.equals(TTSAnalyserProfileNamesNEw.ANALYSEDOC)){
			analyserProfile = new AnalyserProfile(AnalyserProfile.DYNAMIC_VALUE,
					AnalyserProfile.DYNAMIC_LANG,
					true, 
					false, 
					false, 
					"0", 
					false,
				    true,
				    AnalyserProfile.DYNAMIC_VALUE);
			
		}
		
		if (profileName.equals(TTSAnalyserProfileNamesNEw.ANALYSESTRING)){
			analyserProfile = new AnalyserProfile(AnalyserProfile.DYNAMIC_VALUE,
					AnalyserProfile.DYNAMIC_LANG,
					true, 
					false, 
					false, 
					"0", 
					true,
				    false,
				    AnalyserProfile.DYNAMIC_VALUE);
			
		}
		
		
		
		// This is the only preset that turns concordances on, and it uses "all" as the count; the
		// other presets pass "0", which checkNumberConc accepts.
		if (profileName.equals(TTSAnalyserProfileNamesNEw.CONCORDANCES)){
			analyserProfile = new AnalyserProfile(AnalyserProfile.DYNAMIC_VALUE,
					AnalyserProfile.DYNAMIC_LANG,
					true, 
					false, 
					true, 
					AnalyserProfile.ALL_VALUE, 
					false,
				    false,
				    AnalyserProfile.DYNAMIC_VALUE);
			
		}
		
		if (profileName.equals(TTSAnalyserProfileNamesNEw.INSPECT)){
			analyserProfile = new AnalyserProfile(AnalyserProfile.DYNAMIC_VALUE,
					AnalyserProfile.DYNAMIC_LANG,
					true, 
					true, 
					false, 
					"0", 
					false,
				    false,
				    AnalyserProfile.DYNAMIC_VALUE);
			
		}
		
		
		// This stays null only for an enum value that none of the checks above matches.
		if (analyserProfile==null){
			throw new TTSAnalyserProfileException("for given analyseType "+profileName
					+" no profile found!");
		}
		return analyserProfile;
		
	}

}
