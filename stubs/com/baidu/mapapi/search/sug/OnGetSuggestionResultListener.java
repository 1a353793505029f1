package com.baidu.mapapi.search.sug;

// Stand-in for the Baidu search SDK class of this name: answers from the words searched, no service.
public interface OnGetSuggestionResultListener {
	void onGetSuggestionResult(SuggestionResult result);
}
