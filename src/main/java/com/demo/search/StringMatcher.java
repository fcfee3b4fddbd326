/*
 * Tests whether key occurs in target, where a '0' in the key also stands for any uppercase A–Z
 * letter in the target. Leading target characters are skipped until the first key character
 * matches. After that, each key character must match the next target character, and the first
 * mismatch ends with false. For target "xAb" and key "0b", 'x' is skipped, 'A' matches '0', 'b'
 * matches 'b', giving true.
 */
package com.demo.search;

public class StringMatcher {
	
	private static final char ENGLISH_UNIT = 'Z' ; 
	private static final char[] ENGLISH_INITIAL = {'0'}; 
	
	private static final char ENGLISH_UNICODE_START = 'A';
	private static final char ENGLISH_UNICODE_END = 'Z' ; 
	
	public static boolean match(String target,String key){
		boolean ret = false;
		// An empty key matches any non-null target.
		if(target == null || key == null || key.length() > target.length()){
			return ret;
		}
		char c1,c2;
		int i=0,k=0;
		while(i < target.length() && k < key.length()){
			c1 = target.charAt(i);
			c2 = key.charAt(k);
			
			if(isENGLISH(c1)
					&& isInitialSound(c2)){				
				if (c2 == getInitialSound(c1)) {
					i++;
					k++;
				}else{
					if(k > 0)
						break;
					else
						i++;
				}
			}else{					
				if (c2 == c1) {
					i++;
					k++;
				}else{
					if(k > 0)
						break;
					else
						i++;
				}
			}
		
		}
		if(k == key.length())
			ret = true;

		return ret;
	}
	
	private static boolean isENGLISH(char c){
		if(c >= ENGLISH_UNICODE_START &&
				 c <= ENGLISH_UNICODE_END ){
			return true;
		}
		return false;
	}
		
	private static boolean isInitialSound(char c){
		for(char t : ENGLISH_INITIAL){
			if(c == t)
				return true;
		}
		return false;
	}

	private static char getInitialSound(char c){	
		// (c - 'A') is at most 25, so dividing by 'Z' (90) always gives index 0; 'M' gives 12 / 90
		// = 0.
		int i = (c - ENGLISH_UNICODE_START) / ENGLISH_UNIT;
		return ENGLISH_INITIAL[i];
	}
}
