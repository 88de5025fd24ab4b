/*
 * An immutable host and port pair that AbstractWagonSocket compares to decide whether a connection
 * must be replaced.
 */
package com.calrevo.hyj.project.wagon.newwagon;

/**
 * 连接目标地址
 */
class NewWagonEndpoint {
    final String host;
    final int port;

    NewWagonEndpoint(String host, int port) {
        // Trimming makes hosts that differ only by surrounding whitespace equal.
        this.host = host == null ? null : host.trim();
        this.port = port;
    }

    boolean isValid() {
        // Rejects a null or empty host and ports of zero or less; a host of only spaces trims to
        // empty and fails here.
        return host != null && !host.isEmpty() && port > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewWagonEndpoint)) {
            return false;
        }
        NewWagonEndpoint that = (NewWagonEndpoint) o;
        if (port != that.port) {
            return false;
        }
        if (host == null) {
            return that.host == null;
        }
        return host.equals(that.host);
    }

    @Override
    public int hashCode() {
        int result = host == null ? 0 : host.hashCode();
        result = 31 * result + port;
        return result;
    }


    @Override
    public String toString() {
        return host + ":" + port;
    }
}
