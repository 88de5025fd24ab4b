// Stand-in for the Hikvision demo device manager (not served by any registry): keeps the device list; logins fail because the device library is absent.
package hc.Control;

import java.util.ArrayList;
import java.util.List;

/**
 * Device list and login of the Hikvision demo. Without the native HCNetSDK library no login can
 * succeed: the login calls return false and SDKGuider.GetLastError_jni reports
 * SDKGuider.NET_DVR_NOINIT.
 */
public class DevManageGuider {

    private final SDKGuider guider;
    private List<DeviceItem> devList = new ArrayList<>();
    private int currSelectDevIndex = -1;

    DevManageGuider(SDKGuider guider) {
        this.guider = guider;
    }

    /**
     * Address and account of a device; only the address is kept, as no login can use the rest.
     */
    public class DevNetInfo {
        public String m_szIp;

        public DevNetInfo(String ip, String port, String userName, String password) {
            m_szIp = ip;
        }
    }

    /**
     * A device of the list; m_lUserID is the login handle, -1 while not logged in.
     */
    public class DeviceItem {
        public String m_szDevName;
        public DevNetInfo m_struNetInfo;
        public int m_lUserID = -1;
    }

    /**
     * Logs in to the device at netInfo. Always false here (no device library).
     */
    public boolean login_v40_jna(String devName, DevNetInfo netInfo) {
        guider.setLastError(SDKGuider.NET_DVR_NOINIT);
        return false;
    }

    /**
     * Logs in to the device at index of the list. Always false here (no device library).
     */
    public boolean login_v40_jna_with_index(int index) {
        guider.setLastError(SDKGuider.NET_DVR_NOINIT);
        return false;
    }

    /**
     * Logs out the handle; false, as no login ever returned one.
     */
    public boolean logout_jni(int userId) {
        guider.setLastError(SDKGuider.NET_DVR_NOINIT);
        return false;
    }

    public void setDevList(List<DeviceItem> devList) {
        this.devList = devList == null ? new ArrayList<DeviceItem>() : devList;
        if (currSelectDevIndex >= this.devList.size()) {
            currSelectDevIndex = -1;
        }
    }

    public void setCurrSelectDevIndex(int index) {
        currSelectDevIndex = index >= 0 && index < devList.size() ? index : -1;
    }

    /**
     * The selected device, or null when none is selected.
     */
    public DeviceItem getCurrSelectDev() {
        return currSelectDevIndex < 0 ? null : devList.get(currSelectDevIndex);
    }
}
