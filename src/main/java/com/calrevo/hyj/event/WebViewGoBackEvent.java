package com.calrevo.hyj.event;

/**
 * Asks the web pages to go back. sendWebUser 0 returns to the native view; any other value
 * hands the user data to the web page instead.
 */
public class WebViewGoBackEvent {

    public int sendWebUser;
}
