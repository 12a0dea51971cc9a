/*
 * Mutable holder of ad request parameters, with every default set in the constructor. expiryTime,
 * requestType, gender and requestedSize start at -1. The Bundles and lists start empty and
 * non-null, the booleans start false, and the remaining references start null.
 */
package com.welsavex.base;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * This JSR-305 annotation marks parameters of the class's methods and constructors as non-null
 * unless they are annotated otherwise.
 */
@ParametersAreNonnullByDefault
public final class AdRequestParams2 {

    public long expiryTime;
    public Bundle extras;
    public int requestType;
    public List<String> keywords;
    private boolean testDevice;

    public int gender;
    private boolean manualImpressions;

    private String contentUrl;
    private AppInfo appInfo;
    private Location userLocation;
    private String contentUrlSuffix;

    public Bundle customTargeting;
    public Bundle networkExtras;
    public List<String> testDevices;

    private String mediationTag;
    private String sessionId;
    private boolean familyDesigned;

    public int requestedSize;
    private String contentUrlBase;

    public List<String> categoryExclusions;

    public AdRequestParams2() {
        this.expiryTime = -1L;
        // Bundles and lists are created eagerly, so callers can add to extras, keywords,
        // customTargeting, networkExtras, testDevices and categoryExclusions without a null check.
        this.extras = new Bundle();
        this.requestType = -1;
        this.keywords = new ArrayList();
        this.testDevice = false;
        this.gender = -1;
        this.manualImpressions = false;
        this.contentUrl = null;
        this.appInfo = null;
        this.userLocation = null;
        this.contentUrlSuffix = null;
        this.customTargeting = new Bundle();
        this.networkExtras = new Bundle();
        this.testDevices = new ArrayList();
        this.mediationTag = null;
        this.sessionId = null;
        this.familyDesigned = false;
        this.requestedSize = -1;
        this.contentUrlBase = null;
        this.categoryExclusions = new ArrayList();
    }

}
