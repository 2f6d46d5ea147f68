// Stand-in for the AdMob banner SDK (outside code that can't be had here): a request that keeps
// what it is given; there is no ad server to send it to.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

	public enum ErrorCode {
	}

	boolean testing;
	final Set<String> keywords = new HashSet<String>();

	public void setTesting(boolean testing) {
		this.testing = testing;
	}

	public void addKeyword(String keyword) {
		keywords.add(keyword);
	}
}
