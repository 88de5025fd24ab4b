// Stand-in for the SNBC label printer SDK (not served by any registry): label settings.
package com.snbc.sdk.barcode.IBarInstruction;

import com.snbc.sdk.barcode.enumeration.PrinterDirection;
import com.snbc.sdk.exception.BarFunctionNoSupportException;

public interface ILabelConfig {

    void setPrintDirection(PrinterDirection direction) throws BarFunctionNoSupportException;
}
