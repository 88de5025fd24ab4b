// Stand-in for the SNBC label printer SDK (not served by any registry): thrown when the printer language cannot do what is asked.
package com.snbc.sdk.exception;

/**
 * The chosen instruction set has no command for the requested function.
 */
public class BarFunctionNoSupportException extends Exception {
}
