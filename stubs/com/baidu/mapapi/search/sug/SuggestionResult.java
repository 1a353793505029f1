package com.baidu.mapapi.search.sug;

import java.util.List;

// Stand-in for the Baidu search SDK class of this name: answers from the words searched, no service.
public class SuggestionResult {
	private final List<SuggestionInfo> allSuggestions;

	SuggestionResult(List<SuggestionInfo> allSuggestions) {
		this.allSuggestions = allSuggestions;
	}

	public List<SuggestionInfo> getAllSuggestions() {
		return allSuggestions;
	}

	public static class SuggestionInfo {
		public String key;
		public String city;
	}
}
