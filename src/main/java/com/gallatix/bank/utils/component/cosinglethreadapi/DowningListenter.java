/*
 * Callbacks for a download's stop, pause and progress, each given the downloaded and total
 * lengths.
 */
package com.gallatix.bank.utils.component.cosinglethreadapi;

public interface DowningListenter {

	void stop(DownInterface downInterface, int downedLength, int totalLength);

	void pause(DownInterface downInterface, int downedLength, int totalLength);

	void dowing(DownInterface downInterface, int downedLength, int totalLength);

}
