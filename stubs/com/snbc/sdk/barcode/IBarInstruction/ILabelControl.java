// Stand-in for the SNBC label printer SDK (not served by any registry): label print control.
package com.snbc.sdk.barcode.IBarInstruction;

import java.io.IOException;

public interface ILabelControl {

    /**
     * Ends the current label and prints it. The label header asks for one copy, so this stand-in
     * prints one label whatever labels and copies say (the app always passes 1, 1).
     */
    void print(int labels, int copies) throws IOException, InterruptedException;
}
