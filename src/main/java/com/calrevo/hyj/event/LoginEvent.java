/*
 * EventBus message that says whether the user signed in or signed out. The no-argument constructor
 * makes a sign-in event, and isLoginOut checks for the sign-out type.
 */
package com.calrevo.hyj.event;

/**
 * Posted on EventBus when the user signs in (type 0) or signs out (type 1).
 */
public class LoginEvent {

    private static final int TYPE_LOGIN = 0;
    private static final int TYPE_LOGOUT = 1;

    public int type;

    /**
     * A sign-in event.
     */
    public LoginEvent() {
        this(TYPE_LOGIN);
    }

    /**
     * @param type 0 for sign-in, 1 for sign-out
     */
    public LoginEvent(int type) {
        this.type = type;
    }

    /**
     * True for a sign-out event.
     */
    public boolean isLoginOut() {
        // Only type 1 counts as sign-out. Any other value, not just 0, reads as sign-in.
        return type == TYPE_LOGOUT;
    }
}
