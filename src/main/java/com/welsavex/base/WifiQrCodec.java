/*
 * Converts between WifiNetworkConfig and the text form WIFI:T:...;S:...;P:...;H:...; used in Wi-Fi
 * QR codes. encode writes the fields and backslash-escapes the values; decode scans the fields one
 * by one, undoes the escapes and returns a config only if it passes WifiNetworkConfig.isValid.
 * isValid(String) reports whether decode succeeds, and QrContentType uses it to tell Wi-Fi codes
 * from plain text.
 */
package com.welsavex.base;

/**
 * Wi-Fi 网络配置IO: 编码和解码Wi-Fi 二维码。
 */
public final class WifiQrCodec {
    /**
     * Characters that have a special meaning in the format and must be preceded by a backslash
     * inside SSID and password values.
     */
    private final static char[] ESCAPE_CHARS = {'\\', ';', ',', ':', '"'};

    private static boolean isEscapeChar(char c) {
        for (char ec : ESCAPE_CHARS) {
            if (ec == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts a backslash before each special character. Example: my;net becomes my\;net, and a\b
     * becomes a\\b.
     */
    private static String escape(String value) {
        final StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (isEscapeChar(c)) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Example: WPA, SSID home, password pw and not hidden give WIFI:T:WPA;S:home;P:pw;; and when
     * the network is not hidden, a lone semicolon is written where H:true; would go.
     */
    public static String encode(WifiNetworkConfig networkConfig) {
        final StringBuilder barcode = new StringBuilder();
        barcode.append("WIFI:");

        barcode.append("T:");
        // Types 0 and 3 both write T:; which decode reads back as type 3.
        barcode.append(networkConfig.getEncryptionName());
        barcode.append(";");

        barcode.append("S:");
        barcode.append(escape(networkConfig.ssid));
        barcode.append(";");

        barcode.append("P:");
        final String key = networkConfig.password;
        // A null or empty password is written as P:; with nothing between the colon and the
        // semicolon.
        if (key != null && key.length() != 0) {
            barcode.append(escape(key));
        } else {
            barcode.append("");
        }
        barcode.append(";");

        if (networkConfig.hiddenSsid) {
            barcode.append("H:true;");
        } else {
            barcode.append(";");
        }

        return barcode.toString();
    }

    /**
     * Returns null for text without the WIFI: prefix, for any malformed field and for a result
     * that isValid rejects. Fields may come in any order, and a repeated field overwrites the
     * earlier one.
     */
    public static WifiNetworkConfig decode(String barcode) {
        if (!barcode.startsWith("WIFI:")) {
            return null;
        }
        final String content = barcode.substring("WIFI:".length());
        final WifiNetworkConfig config = new WifiNetworkConfig();
        final int contentLength = content.length();
        // Each case starts with i on a key letter or a separator semicolon and moves i past what
        // it consumed; any other character returns null.
        for (int i = 0; i < contentLength; ) {
            switch (content.charAt(i)) {
                case 'T':
                    // Each key must be followed by a colon and at least one more character, so
                    // text ending in T: or T returns null.
                    if (++i >= contentLength) {
                        return null;
                    }
                    if (content.charAt(i) != ':') {
                        return null;
                    }
                    if (++i >= contentLength) {
                        return null;
                    }
                    final int typeEnd = content.indexOf(';', i);
                    if (typeEnd == -1) {
                        return null;
                    }
                    final String type = content.substring(i, typeEnd);
                    // Matched case-sensitively: WPA and WPA2 map to 1, WEP to 2 and an empty value
                    // to 3; any other name fails the decode.
                    switch (type) {
                        case "WEP":
                            config.encryptionType = 2;
                            break;
                        case "WPA":
                        case "WPA2":
                            config.encryptionType = 1;
                            break;
                        case "":
                            config.encryptionType = 3;
                            break;
                        default:
                            return null;
                    }
                    i = typeEnd + 1;
                    break;
                case 'S':
                    if (++i >= contentLength) {
                        return null;
                    }
                    if (content.charAt(i) != ':') {
                        return null;
                    }
                    if (++i >= contentLength) {
                        return null;
                    }
                    final StringBuilder ssid = new StringBuilder();
                    // Stops at the first unescaped semicolon and leaves i on it, so the ';' case
                    // consumes it on the next pass.
                    while (i < contentLength) {
                        final char c = content.charAt(i);
                        if (c == ';') {
                            break;
                        }
                        // A backslash must be followed by one of ESCAPE_CHARS, which is kept
                        // literally; a trailing backslash or any other following character fails.
                        // Example: S:a\;b; gives the SSID a;b.
                        if (c == '\\') {
                            if (++i == contentLength) {
                                return null;
                            }
                            boolean isEscapedChar = false;
                            final char ch = content.charAt(i);
                            for (char ec : ESCAPE_CHARS) {
                                if (ch == ec) {
                                    ssid.append(ec);
                                    isEscapedChar = true;
                                    break;
                                }
                            }
                            if (!isEscapedChar) {
                                return null;
                            }
                        } else {
                            ssid.append(c);
                        }
                        ++i;
                    }
                    // SSID must not be empty.
                    if (ssid.length() == 0) {
                        return null;
                    }
                    config.ssid = ssid.toString();
                    break;
                case 'P':
                    if (++i >= contentLength) {
                        return null;
                    }
                    if (content.charAt(i) != ':') {
                        return null;
                    }
                    if (++i >= contentLength) {
                        return null;
                    }
                    final StringBuilder password = new StringBuilder();
                    while (i < contentLength) {
                        final char c = content.charAt(i);
                        if (c == ';') {
                            break;
                        }
                        if (c == '\\') {
                            if (++i == contentLength) {
                                return null;
                            }
                            boolean isEscapedChar = false;
                            final char ch = content.charAt(i);
                            for (char ec : ESCAPE_CHARS) {
                                if (ch == ec) {
                                    password.append(ec);
                                    isEscapedChar = true;
                                    break;
                                }
                            }
                            if (!isEscapedChar) {
                                return null;
                            }
                        } else {
                            password.append(c);
                        }
                        ++i;
                    }
                    // Unlike the SSID, an empty password is kept: P:; sets an empty string.
                    config.password = password.toString();
                    break;
                case 'H':
                    if (++i >= contentLength) {
                        return null;
                    }
                    if (content.charAt(i) != ':') {
                        return null;
                    }
                    if (++i >= contentLength) {
                        return null;
                    }
                    final int hiddenEnd = content.indexOf(';', i);
                    if (hiddenEnd == -1) {
                        return null;
                    }
                    // Compared in lower case, so TRUE and False are accepted; an empty value such
                    // as H:; leaves hiddenSsid unchanged and steps past the semicolon.
                    final String hidden = content.substring(i, hiddenEnd).toLowerCase();
                    if (hidden.length() == 0) {
                        ++i;
                        break;
                    }
                    if (!Boolean.FALSE.toString().equals(hidden)
                            && !Boolean.TRUE.toString().equals(hidden)) {
                        return null;
                    }
                    config.hiddenSsid = Boolean.valueOf(hidden);
                    i = hiddenEnd + 1;
                    break;
                case ';':
                    ++i;
                    break;
                default:
                    return null;
            }
        }
        // A parse can succeed and still fail here: for example, WIFI:S:cafe;; has no T field, so
        // the type stays 0 and decode returns null.
        return config.isValid() ? config : null;
    }

    public static boolean isValid(String barcode) {
        return decode(barcode) != null;
    }
}
