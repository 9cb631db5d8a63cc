/*
 * Callback contract for receiving session audio/video data, messages and frame dimensions.
 */
package net.jalvinex.wansviewplus.support.core.video;

public interface IAVListener {

	public void updateAV(Object ego, String session, byte[] data, int type);
	public void updateMsg(Object ego, String session, int msgType, byte[] data, int result, int dataLen);
	public void updateFrameInfo(Object ego, int width, int height);
	
}
