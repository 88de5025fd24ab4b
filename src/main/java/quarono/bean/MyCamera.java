/*
 * Builds a QuaroNo camera from a context, a uid and a login, and keeps the username and password
 * that also went to the QuaroNo constructor, for reading back.
 */
package quarono.bean;

import android.content.Context;

import com.hichip.control.QuaroNo;

/**
 * A HiChip camera together with the login it was created with.
 */
public class MyCamera extends QuaroNo {

    private final String username;
    private final String password;

    public MyCamera(Context context, String uid, String username, String password) {
        super(context, uid, username, password);
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
