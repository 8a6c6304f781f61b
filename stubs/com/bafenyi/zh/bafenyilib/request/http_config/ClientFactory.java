/*
 * Plain stand-in for the maker's SDK (com.bafenyi.zh.bafenyilib): the one shared OkHttpClient.
 */
package com.bafenyi.zh.bafenyilib.request.http_config;

import okhttp3.OkHttpClient;

public final class ClientFactory {

    public static final ClientFactory INSTANCE = new ClientFactory();

    private final OkHttpClient client = new OkHttpClient();

    private ClientFactory() {
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
