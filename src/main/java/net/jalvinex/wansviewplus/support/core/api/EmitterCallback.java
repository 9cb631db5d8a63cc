/*
 * Bridges an ApiCallback into an RxJava ObservableEmitter: on success the result is cast to
 * DevicesInfosBean, emitted once, and then the stream completes.
 */
package net.jalvinex.wansviewplus.support.core.api;

import io.reactivex.ObservableEmitter;

import net.jalvinex.network2.model.bean.DevicesInfosBean;

import net.jalvinex.wansviewplus.support.core.api.ApiCallback;

public class EmitterCallback implements ApiCallback {
   public final ObservableEmitter emitter;
   public final DeviceApiUnit unit;

   public EmitterCallback(DeviceApiUnit unit, ObservableEmitter emitter) {
      this.unit = unit;
      this.emitter = emitter;
   }

   public void emitDevicesInfo(DevicesInfosBean bean) {
      this.emitter.onNext(bean);
      this.emitter.onComplete();
   }

   @Override
   public void onFail(int errorCode, String message) {
      // A failure completes the stream without emitting or signalling an error, so subscribers see
      // an empty sequence.
      this.emitter.onComplete();
   }

   @Override
   public void onSuccess(Object result) {
      this.emitDevicesInfo((DevicesInfosBean)result);
   }
}
