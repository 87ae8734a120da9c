/*
 * Holds the client_id, client_secret, grant_type and scope values as a Gson-mapped object. Each
 * setter returns the same instance so that all four can be set in one chained expression.
 */
package com.alnolin.android.transaction;

import com.google.gson.annotations.SerializedName;

public class BukasendToken {

    @SerializedName("client_id")
    public String clientId;
    /**
     * Gson reads and writes this field under the client_secret key, and its getter and setter keep
     * the field's own spelling.
     */
    @SerializedName("client_secret")
    public String clentSecret;
    @SerializedName("grant_type")
    public String grantType;
    @SerializedName("scope")
    public String scope;

    public String getClientId() {
        return clientId;
    }

    /**
     * Returns this, so the other setters can follow it directly on the same object.
     */
    public BukasendToken setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getClentSecret() {
        return clentSecret;
    }

    public BukasendToken setClentSecret(String clentSecret) {
        this.clentSecret = clentSecret;
        return this;
    }

    public String getGrantType() {
        return grantType;
    }

    public BukasendToken setGrantType(String grantType) {
        this.grantType = grantType;
        return this;
    }

    public String getScope() {
        return scope;
    }

    public BukasendToken setScope(String scope) {
        this.scope = scope;
        return this;
    }

}
