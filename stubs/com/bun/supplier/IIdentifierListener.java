/* Stand-in for the MSA OAID SDK's IIdentifierListener: told whether the device supplies identifiers. */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
