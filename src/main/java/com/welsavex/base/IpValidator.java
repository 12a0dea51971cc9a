package com.welsavex.base;

/**
 * Checks the text form of IP addresses: dotted-quad IPv4 and colon-hex IPv6.
 */
public final class IpValidator {
    private IpValidator() {
    }

    /** Four decimal parts of 1 to 3 digits, each 0 to 255, e.g. "192.168.0.1". */
    public static boolean isIpv4(String text) {
        if (text == null) {
            return false;
        }
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3 || !part.chars().allMatch(c -> c >= '0' && c <= '9')
                    || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * Eight groups of 1 to 4 hex digits; one "::" may stand for one or more zero groups, and the
     * last two groups may be written as an IPv4 address, e.g. "2001:db8::1", "::ffff:1.2.3.4".
     */
    public static boolean isIpv6(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        int gap = text.indexOf("::");
        if (gap >= 0 && text.indexOf("::", gap + 1) >= 0) {
            return false;
        }
        String head = gap >= 0 ? text.substring(0, gap) : text;
        String tail = gap >= 0 ? text.substring(gap + 2) : "";
        int groups = countGroups(head, gap < 0);
        int tailGroups = countGroups(tail, true);
        if (groups < 0 || tailGroups < 0) {
            return false;
        }
        groups += tailGroups;
        return gap >= 0 ? groups < 8 : groups == 8;
    }

    /** The number of 16-bit groups in a colon-separated run, or -1 if it is malformed. */
    private static int countGroups(String run, boolean ipv4Last) {
        if (run.isEmpty()) {
            return 0;
        }
        String[] parts = run.split(":", -1);
        int groups = 0;
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (ipv4Last && i == parts.length - 1 && part.indexOf('.') >= 0) {
                if (!isIpv4(part)) {
                    return -1;
                }
                groups += 2;
            } else if (part.isEmpty() || part.length() > 4
                    || !part.chars().allMatch(c -> c < 128 && Character.digit(c, 16) >= 0)) {
                return -1;
            } else {
                groups++;
            }
        }
        return groups;
    }
}
