// Stand-in for the SNBC POS printer SDK (not served by any registry): the byte channel to a receipt printer.
package POSAPI;

/**
 * A port to a POS printer. Results use the SDK codes: POS_SUCCESS, ERR_PROCESSING, ERR_PARAM.
 */
public interface POSInterfaceAPI {

    int POS_SUCCESS = 1000;
    int ERR_PROCESSING = 1001;
    int ERR_PARAM = 1002;

    /**
     * Opens the port to the printer at address; POS_SUCCESS when it is open.
     */
    int OpenDevice(String address);

    /**
     * Closes the port; POS_SUCCESS also when it was not open.
     */
    int CloseDevice();

    /**
     * Sends length bytes of data from offset and returns how many were sent: length on success,
     * 0 when the port is not open or the link broke.
     */
    int WriteBuffer(byte[] data, int offset, int length, int timeout);
}
