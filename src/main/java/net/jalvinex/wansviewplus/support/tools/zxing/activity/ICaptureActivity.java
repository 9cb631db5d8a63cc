/*
 * Contract a QR scanning screen fulfils for the decoding code: it supplies the camera manager,
 * crop rectangle and message handler, receives decoded results, and can set its result and finish.
 */
package net.jalvinex.wansviewplus.support.tools.zxing.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import net.jalvinex.wansviewplus.support.tools.zxing.camera.CameraManager;

import com.google.zxing.Result;

public interface ICaptureActivity {

    public CameraManager getCameraManager();

    public Rect getCropRect();

    public Handler getHandler();

    public void handleDecode(Result rawResult, Bundle bundle);

    public void setResult (int resultCode, Intent data);

    public void finish ();

}
