// Stand-in for the NetEase LDNetDiagnoService SDK (not served by any registry): receives the diagnosis log.
package netease.LDNetDiagnoService;

/** Callbacks of {@link LDNetDiagnoService}, called on the main thread. */
public interface LDNetDiagnoListener {
    /** The whole log once the diagnosis has ended. */
    void OnNetDiagnoFinished(String log);

    /** New log text (one or more lines, each ending with a line break). */
    void OnNetDiagnoUpdated(String log);
}
