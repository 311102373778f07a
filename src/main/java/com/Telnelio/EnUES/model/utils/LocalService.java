/*
 * A bound service that logs the intent's "name" extra on bind and hands each client the same
 * MyIBinder. Clients in the same process can call getService to reach the service itself. Other
 * clients send transactions, each of which reads one string and receives a fixed string reply.
 */
package com.Telnelio.EnUES.model.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 本地bindService流程
 */

public class LocalService extends Service {
    private MyIBinder binder = new MyIBinder();
    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("-----intent传值->>" + intent.getStringExtra("name"));
        return binder;
    }
    /**
     * 供绑定方获取服务实例并交换数据的Binder
     */
    class MyIBinder extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // A client's own transaction reads one string and gets a fixed reply; system codes
            // take Binder's default handling.
            if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            System.out.println("------->>从Activity传来的值：" + data.readString());
            reply.writeString("要坚强，要自立，要自尊");
            return true;
        }
        public LocalService getService() {
            // Gives the outer service instance; reaching it through a MyIBinder cast works only in
            // this process.
            return LocalService.this;
        }
    }
}
