/*
 * Plain stand-in for a device-id SDK (com.bun.miitmdid): the listener of MdidSdkHelper.InitSdk.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
