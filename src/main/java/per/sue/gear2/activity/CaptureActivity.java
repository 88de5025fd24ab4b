package per.sue.gear2.activity;

/**
 * The QR scan screen under its older name. It is {@link NewCaptureActivity} unchanged: it scans
 * (or takes a typed number) and finishes with result code 1008 and the "qrCode" (or
 * "serialNumber") extra.
 */
public class CaptureActivity extends NewCaptureActivity {
}
