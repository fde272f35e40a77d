/*
 * Holds the remote configuration as Gson fills it from JSON, with a plain getter for each field
 * and no setters, so values change only when a new instance is parsed. Every field is boxed or a
 * reference and stays null when its key is missing. Only the root detection settings get a
 * default. The nested settings class compares by value, while the outer class keeps Java's
 * identity equality.
 */
package com.obridex.accountprotection.collection.configuration.providers.models;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The remote configuration (GET conf) as Gson reads it: whether the SDK is on, the public key for
 * the payload, what not to collect, the upload buffer, the supported actions, root detection.
 */
@Keep
public class TSRiskIDConfigurationModel {
    /**
     * Boxed types keep absent keys null instead of false or 0, so callers that unbox these getters
     * must check for null first.
     */
    private Boolean sdkEnabled;
    private TSRiskPublicKeyModel publicKeyObj;
    private Long timeStamp;
    private List<String> sdkDeviceDataCollectionIgnoreList;
    private List<String> deviceEventDataCollectionIgnoreList;
    private List<String> endpointIgnoreList;
    private Integer bufferSize;
    private Long bufferInterval;
    private List<String> actions;
    private Boolean loggerEnabled;
    private Long staticDataInterval;
    private RootDetectionSettings rootDetectionSettings;

    public Boolean getSdkEnabled() { return sdkEnabled; }
    public TSRiskPublicKeyModel getPublicKeyObj() { return publicKeyObj; }
    public Long getTimeStamp() { return timeStamp; }
    public List<String> getSdkDeviceDataCollectionIgnoreList() { return sdkDeviceDataCollectionIgnoreList; }
    public List<String> getDeviceEventDataCollectionIgnoreList() { return deviceEventDataCollectionIgnoreList; }
    public List<String> getEndpointIgnoreList() { return endpointIgnoreList; }
    public Integer getBufferSize() { return bufferSize; }
    public Long getBufferInterval() { return bufferInterval; }
    public List<String> getActions() { return actions; }
    public Boolean getLoggerEnabled() { return loggerEnabled; }
    public Long getStaticDataInterval() { return staticDataInterval; }

    /** Never null: a configuration without root detection settings has empty ones. */
    public RootDetectionSettings getRootDetectionSettings() {
        // Builds a fresh instance on each call when the key is missing. Its lists and map are
        // null, not empty, and any two such instances are equal.
        return rootDetectionSettings != null ? rootDetectionSettings : new RootDetectionSettings();
    }

    @Override
    public String toString() {
        // Prints only four fields, leaving the key and the lists out.
        return "TSRiskIDConfigurationModel{sdkEnabled=" + sdkEnabled + ", actions=" + actions
                + ", bufferSize=" + bufferSize + ", bufferInterval=" + bufferInterval + "}";
    }

    /** Paths, packages and properties that root detection looks for. */
    @Keep
    public static class RootDetectionSettings {
        private List<String> suPathsList;
        private List<String> rootAppsList;
        private List<String> rootCloakAppsList;
        private List<String> dangerousAppsList;
        private HashMap<String, String> dangerousPropertiesList;
        private List<String> readOnlyPathsList;

        public List<String> getSuPathsList() { return suPathsList; }
        public List<String> getRootAppsList() { return rootAppsList; }
        public List<String> getRootCloakAppsList() { return rootCloakAppsList; }
        public List<String> getDangerousAppsList() { return dangerousAppsList; }
        public HashMap<String, String> getDangerousPropertiesList() { return dangerousPropertiesList; }
        public List<String> getReadOnlyPathsList() { return readOnlyPathsList; }

        @Override
        public boolean equals(Object o) {
            // Objects.equals treats two nulls as equal, so settings that lack the same lists still
            // match.
            if (this == o) return true;
            if (!(o instanceof RootDetectionSettings)) return false;
            RootDetectionSettings other = (RootDetectionSettings) o;
            return Objects.equals(suPathsList, other.suPathsList)
                    && Objects.equals(rootAppsList, other.rootAppsList)
                    && Objects.equals(rootCloakAppsList, other.rootCloakAppsList)
                    && Objects.equals(dangerousAppsList, other.dangerousAppsList)
                    && Objects.equals(dangerousPropertiesList, other.dangerousPropertiesList)
                    && Objects.equals(readOnlyPathsList, other.readOnlyPathsList);
        }

        @Override
        public int hashCode() {
            // Hashes the same six fields that equals compares, so equal settings always give equal
            // hashes.
            return Objects.hash(suPathsList, rootAppsList, rootCloakAppsList, dangerousAppsList,
                    dangerousPropertiesList, readOnlyPathsList);
        }
    }
}
