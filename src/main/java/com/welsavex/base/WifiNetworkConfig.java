/*
 * Holds one Wi-Fi network's SSID, password, security kind and hidden flag, checks that the
 * combination is complete, and travels between components as a Parcelable.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wi-Fi 网络配置
 */
public final class WifiNetworkConfig implements Parcelable {
    public String ssid;
    public String password;
    public int encryptionType; // 0 none, 1 WPA, 2 WEP, 3 no password
    public boolean hiddenSsid;

    public WifiNetworkConfig() {
        ssid = null;
        password = null;
        encryptionType = 0;
        hiddenSsid = false;
    }

    /**
     * Gives the T: value used in Wi-Fi QR text: WPA for 1, WEP for 2, and an empty string for 0, 3
     * or any other value.
     */
    public final String getEncryptionName() {
        if (encryptionType == 1) {
            return "WPA";
        }
        if (encryptionType == 2) {
            return "WEP";
        }
        return "";
    }

    /**
     * Type 0, the default, is never valid. Type 3 needs only a non-empty SSID; types 1, 2 and any
     * others also need a non-empty password. Example: type 3 with SSID cafe and no password is
     * valid, while type 1 with the same fields is not.
     */
    public final boolean isValid() {
        if (encryptionType == 0) {
            return false;
        }

        if (encryptionType == 3
                && ssid != null
                && ssid.length() != 0) {
            return true;
        }

        if (ssid == null
                || ssid.length() == 0
                || password == null
                || password.length() == 0) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "WifiNetworkConfig{" +
                "ssid='" + ssid + '\'' +
                ", key='" + password + '\'' +
                ", encryptionType=" + encryptionType +
                ", isHiddenSsid=" + hiddenSsid +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(password);
        dest.writeInt(encryptionType);
        dest.writeByte(hiddenSsid ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    private WifiNetworkConfig(Parcel in) {
        ssid = in.readString();
        password = in.readString();
        encryptionType = in.readInt();
        hiddenSsid = in.readByte() != 0;
    }

    public static final Creator<WifiNetworkConfig> CREATOR = new Creator<WifiNetworkConfig>() {
        @Override
        public WifiNetworkConfig createFromParcel(Parcel source) {
            return new WifiNetworkConfig(source);
        }

        @Override
        public WifiNetworkConfig[] newArray(int size) {
            return new WifiNetworkConfig[size];
        }
    };
}
