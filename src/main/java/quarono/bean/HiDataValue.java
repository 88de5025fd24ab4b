/*
 * Holds one static MyCamera list shared by the screens; the list reference is fixed, but its
 * contents are not.
 */
package quarono.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared by the camera screens.
 */
public class HiDataValue {

    /**
     * Cameras shown in the camera list.
     */
    public static final List<MyCamera> CameraList = new ArrayList<>();

    private HiDataValue() {
    }
}
