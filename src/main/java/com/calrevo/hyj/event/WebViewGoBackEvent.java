package com.calrevo.hyj.event;

/**
 * Asks the web pages of the main tabs to go back.
 */
public class WebViewGoBackEvent {
}
