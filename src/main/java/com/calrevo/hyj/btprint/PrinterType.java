/*
 * Supported printer models, each holding a distinct numeric code from 1 to 9 that getPrinter
 * returns.
 */
package com.calrevo.hyj.btprint;

public enum PrinterType {
    UP321(0x01),
    BMTU32(0x02),
    BTP_R580II(0x03),
    XP(0x04),
    K329(0x05),
    XD105BT(0x06),
    E3PLUS(0x07),
    XD100(0x08),
    EPLUS(0x09);

    private final int type;

    public int getPrinter() {
        return this.type;
    }

    private PrinterType(int type) {
        this.type = type;
    }
}
