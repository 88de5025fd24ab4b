/*
 * Declares a class with no fields or methods, so an instance holds nothing apart from its type and
 * identity.
 */
package com.calrevo.hyj.project.bean;

public class UpdateOfflineOrder {}
