// Stand-in for the Kernal plate-ID SDK (not served by any registry): recognition settings passed to the camera screen.
package com.kernal.plateid;

import java.io.Serializable;

/**
 * Settings of a plate-recognition session. Callers put it into the Intent under "coreSetup",
 * so it is Serializable.
 */
public class CoreSetup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * true: the camera only takes a picture; false: it recognises plates from the preview.
     */
    public boolean takePicMode;
}
