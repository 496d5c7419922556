/*
 * Holds one upload credential in JavaBean form, with plain getters and setters that check nothing.
 * isOssServer and isCosServer compare serverType with the two constants.
 */
package com.seldalia.module_common_business.upload.data.bean;

/**
 * Temporary upload credentials from the server: which object store (serverType 1 = Alibaba OSS,
 * 2 = Tencent COS), its keys and security token, endpoint (OSS) or region (COS), bucket, the
 * expiry (timeOut, epoch milliseconds) and the URL prefix uploaded objects are served under.
 */
public class TokenBean {
    /**
     * Values of serverType; any other value, the default 0 included, makes both isOssServer and
     * isCosServer false.
     */
    public static final int SERVER_OSS = 1;
    public static final int SERVER_COS = 2;

    private int serverType;
    private String keyId;
    private String keySecret;
    private String sToken;
    private String endpoint;
    private String bucket;
    private long timeOut;
    private String prefixUrl;

    /**
     * The two tests can both be false but never both true, since the constants differ.
     */
    public boolean isOssServer() {
        return serverType == SERVER_OSS;
    }

    public boolean isCosServer() {
        return serverType == SERVER_COS;
    }

    public int getServerType() { return serverType; }
    public void setServerType(int serverType) { this.serverType = serverType; }
    public String getKeyId() { return keyId; }
    public void setKeyId(String keyId) { this.keyId = keyId; }
    public String getKeySecret() { return keySecret; }
    public void setKeySecret(String keySecret) { this.keySecret = keySecret; }
    public String getSToken() { return sToken; }
    public void setSToken(String sToken) { this.sToken = sToken; }
    public String getEndpoint() { return endpoint; }
    public void setEndpoint(String endpoint) { this.endpoint = endpoint; }
    public String getBucket() { return bucket; }
    public void setBucket(String bucket) { this.bucket = bucket; }
    public long getTimeOut() { return timeOut; }
    public void setTimeOut(long timeOut) { this.timeOut = timeOut; }
    public String getPrefixUrl() { return prefixUrl; }
    public void setPrefixUrl(String prefixUrl) { this.prefixUrl = prefixUrl; }
}
