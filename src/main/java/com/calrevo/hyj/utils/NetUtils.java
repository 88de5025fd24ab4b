/*
 * Checks whether a host answers by running the system ping command through ProcessBuilder. ping
 * first reduces its argument to a bare host with hostOf. It then reads the merged output line by
 * line, copies each line into the optional log and keeps the first line that reports a round-trip
 * time. The call blocks the calling thread for as long as the ping runs.
 */
package com.calrevo.hyj.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reachability test with the system ping command.
 */
public class NetUtils {

    private NetUtils() {
    }

    /**
     * Runs "ping -c count host" (waiting at most 5 seconds per packet) and appends every output
     * line to log. On an answer it returns the host and the first reply line joined by a comma,
     * e.g. "example.com,64 bytes from example.com: icmp_seq=1 ttl=56 time=12.3 ms", so the
     * second comma part ends in "time=&lt;ms&gt; ms". With no reply it returns null.
     *
     * @param host  host name or address, optionally given as a URL ("https://host/path")
     * @param count number of echo requests
     * @param log   receives the raw output; may be null
     */
    public static String ping(String host, int count, StringBuffer log) {
        String target = hostOf(host);
        if (StringUtil.isEmpty(target)) {
            return null;
        }
        Process process = null;
        String reply = null;
        try {
            // A count below 1 is raised to 1. Standard error is merged into the output, so
            // messages such as an unknown host also reach the log.
            process = new ProcessBuilder("ping", "-c", String.valueOf(Math.max(1, count)), "-W", "5", target)
                    .redirectErrorStream(true)
                    .start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (log != null) {
                    log.append(line).append("\n");
                }
                // Only the first reply is kept, but the remaining lines are still read so the
                // process never stalls on a full output pipe.
                if (reply == null && line.contains("time=") && line.contains(" ms")) {
                    // Commas in the reply become spaces, so the joined result has exactly one
                    // comma, the one after the host.
                    reply = line.trim().replace(",", " ");
                }
            }
            // Waits for ping to exit once its output has ended.
            process.waitFor();
        } catch (IOException e) {
            if (log != null) {
                log.append(e.getMessage()).append("\n");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; a reply found before the interrupt is still returned.
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                // Kills the process even when reading failed, so no ping is left running.
                process.destroy();
            }
        }
        // The prefix is the reduced host, not the argument as it was given.
        return reply == null ? null : target + "," + reply;
    }

    /**
     * "https://host:8080/path" gives "host"; a bare host is returned trimmed.
     */
    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        String host = url.trim();
        // Drops the scheme together with "://".
        int scheme = host.indexOf("://");
        if (scheme >= 0) {
            host = host.substring(scheme + 3);
        }
        int end = host.length();
        // The host ends at the first '/', '?' or '#'.
        for (char stop : new char[]{'/', '?', '#'}) {
            int index = host.indexOf(stop);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        host = host.substring(0, end);
        // User info up to the last '@' is removed, so "user@host:8080" becomes "host:8080".
        int at = host.lastIndexOf('@');
        if (at >= 0) {
            host = host.substring(at + 1);
        }
        int colon = host.lastIndexOf(':');
        // The port is cut only when there is exactly one colon that is not at the start, so
        // "host:8080" gives "host" and an IPv6 address with several colons is kept whole.
        if (colon > 0 && host.indexOf(':') == colon) {
            host = host.substring(0, colon);
        }
        return host;
    }
}
