/*
 * Android service that registers itself with AppAPI as callback context when created, and fans
 * received audio/video data and messages out to static listener lists. Listeners join and leave
 * through the static reg/unreg methods, and onRecvAVCallback and onRecvMsgCallback deliver to them
 * under each list's lock. Binding clients reach the running instance through ControllerBinder.
 */
package net.jalvinex.wansviewplus.support.core.video;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.p2p.AppAPI;

import java.util.LinkedList;

public class CallbackService extends Service{

	private static final String TAG = "CallbackService";
    /**
     * Static, so every instance shares one registry; each list is guarded by synchronizing on the
     * list itself.
     */
    private static LinkedList<IMsg> m_listIMsg = new LinkedList<IMsg>();
    private static LinkedList<IAV> m_listIAV = new LinkedList<IAV>();

    @Override
	public void onCreate() {
    	super.onCreate();
    	// Passes this service and the device SDK level to AppAPI when the service is created.
    	AppAPI.APP_setCallbackContext(this, Build.VERSION.SDK_INT);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

    @Override
	public IBinder onBind(Intent intent) {
		return new ControllerBinder();
	}
    
    public interface IMsg {  
    	public abstract void onMsg(String uid, int type, byte[] sIp,int nPort,String result,int nTCPConnOK,int nTCPOutTime);
    }
    
    public interface IAV {  
    	public abstract void onAV(String uid, byte[] data, int type, int width, int height);
    }

    class ControllerBinder extends Binder{
        /**
         * Returns the enclosing service instance to a bound client.
         */
        public CallbackService getBridgeService(){
            return CallbackService.this;
        }
    }
    
    @Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static void regIAV(IAV iav){
    	synchronized (m_listIAV) {
			// Null and already-registered listeners are ignored; contains compares with equals.
			if(iav != null && !m_listIAV.contains(iav)){
				m_listIAV.addLast(iav);
			}
		}
    }
    
    public static void regIMsg(IMsg msg){
    	synchronized (m_listIMsg) {
			if(msg != null && !m_listIMsg.contains(msg)){
				m_listIMsg.addLast(msg);
			}
		}
    }
    
    public static void unregIAV(IAV iav){
    	synchronized (m_listIAV) {
    		if(iav != null && !m_listIAV.isEmpty()){
        		for (int i = 0; i < m_listIAV.size(); i++) {
					// Matches by identity (==), and only the first match is removed.
					if(m_listIAV.get(i) == iav){
						m_listIAV.remove(i);
						break;
					}
				}
        	}
		}
    }
    
    public static void unregIMsg(IMsg msg){
    	synchronized (m_listIMsg) {
    		if(msg != null && !m_listIMsg.isEmpty()){
        		for (int i = 0; i < m_listIMsg.size(); i++) {
					if(m_listIMsg.get(i) == msg){
						m_listIMsg.remove(i);
						break;
					}
				}
        	}
		}
    }
    
    void onRecvAVCallback(String uid, byte[] data, int type, int width, int height){
    	synchronized (m_listIAV) {
    		// Listeners run in registration order while the lock is held, so registering or
    		// unregistering from another thread waits until dispatch finishes.
    		for (int i = 0; i < m_listIAV.size(); i++) {
				IAV iav = m_listIAV.get(i);
				if(iav != null){
					iav.onAV(uid, data, type, width, height);
				}
			}
		}
    }
    
    void onRecvMsgCallback(String uid, int type, byte[] sIp,int nPort,String user,int nTCPConnOK,int nTCPOutTime){
    	synchronized (m_listIMsg) {
    		for (int i = 0; i < m_listIMsg.size(); i++) {
				// regIMsg never adds null, so no null check is done here.
				m_listIMsg.get(i).onMsg(uid, type, sIp, nPort, user, nTCPConnOK, nTCPOutTime);
			}
		}
    }
}
