// Stand-in for the iFlytek speech SDK (a vendor engine, not served by any registry).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
