package com.weather.pangea.dal.ssds;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Enables automatic distribution of the load across multiple host names of the same domain.
 **/
public class UrlSharder {
    private final List<String> hostShards;

    /**
     * Creates a new {@code UrlSharder} with the given number of shards
     * @param shards The number of host name shards to utilize
     */
    public UrlSharder(int shards) {
        // Index 0 is the empty shard, which leaves the host unchanged. With 3 shards the suffixes
        // are "", "0", "1" and "2".
        hostShards = new ArrayList<>(shards + 1);
        hostShards.add("");
        for (int i = 0; i < shards; i++) {
            hostShards.add(String.valueOf(i));
        }
    }

    /**
     * Shards the host name to even out the load across different host names.
     *
     * @param urlBuilder The {@link okhttp3.HttpUrl.Builder} used to create the URL
     */
    public void shardHostName(HttpUrl.Builder urlBuilder) {
        HttpUrl url = urlBuilder.build();
        // The hash of the full URL picks the shard, so the same URL always gets the same host.
        // Math.abs after the modulo keeps the index in range for negative hashes.
        String hostShard = hostShards.get(Math.abs(url.toString().hashCode() % hostShards.size()));
        String host = url.host();
        String[] splitDomain = host.split("\\.");
        // Single-label hosts are left unchanged. Otherwise the suffix joins the first label, so
        // a.b.com becomes a1.b.com.
        if (splitDomain.length > 1) {
            StringBuilder newHost = new StringBuilder(host.length() + hostShard.length());
            newHost.append(splitDomain[0]);
            newHost.append(hostShard);
            for (int i = 1; i < splitDomain.length; i++) {
                newHost.append('.');
                newHost.append(splitDomain[i]);
            }
            urlBuilder.host(newHost.toString());
        }
    }
}
