/*
 * Gson model whose four JSON keys, grant_type, client_id, client_secret and scope, are the
 * parameter names of an OAuth 2.0 token request. Each setter returns this, so the object can be
 * built in one chained expression.
 */
package com.alnolin.android.apps.transaction;

import com.google.gson.annotations.SerializedName;

public class BukasendToken
{
    @SerializedName("grant_type")
    private String grantType;

    @SerializedName("client_id")
    private String clientId;

    /**
     * The JSON key is "client_secret", while the field and its accessors are spelled clentSecret.
     * The Java names can change freely as long as this annotation is kept.
     */
    @SerializedName("client_secret")
    private String clentSecret;

    @SerializedName("scope")
    private String scope;

    public String getGrantType()
    {
        return grantType;
    }

    public BukasendToken setGrantType(String grantType)
    {
        this.grantType = grantType;
        return this;
    }

    public String getClientId()
    {
        return clientId;
    }

    public BukasendToken setClientId(String clientId)
    {
        this.clientId = clientId;
        return this;
    }

    public String getClentSecret()
    {
        return clentSecret;
    }

    public BukasendToken setClentSecret(String clentSecret)
    {
        this.clentSecret = clentSecret;
        return this;
    }

    public String getScope()
    {
        return scope;
    }

    public BukasendToken setScope(String scope)
    {
        this.scope = scope;
        return this;
    }
}
