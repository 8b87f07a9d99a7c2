package com.belronor.mapsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import com.belronor.mapsdk.log.MLog;
import com.belronor.mapsdk.utils.dns.NetMode;
import com.belronor.mapsdk.utils.dns.Record;
import com.belronor.mapsdk.utils.dns.Resolver;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import javax.annotation.ParametersAreNonnullByDefault;

/** Network utilities
 *
 */

public final class NetworkUtils {

    private final static String                       TAG         = "NetworkUtils";
    public static final String DEFAULT_SERVER_RESPONSE_TEXT_ENCODING = "UTF-8";

    private static final int SERVER_READ_TIMEOUT =  20 * 1000; // 20s
    private static final int SERVER_CONNECTION_TIMEOUT = 20 * 1000; // 20s

    /**
     * Both are created lazily under the class lock in getOkHttpBuilder and getOkHttpClient.
     */
    private static OkHttpClient.Builder OKHTTP_BUILDER;
    private static OkHttpClient OKHTTP_CLIENT;

    private NetworkUtils() {
    }

    /**
     * encode into URL
     *
     * @param str source string
     * @return URL of the source string
     */
    private static URL encodeIntoURL(String str) throws MalformedURLException {
        // Up to the query the input is decoded first and re-encoded by the multi-argument URI
        // constructor, so "a b" and "a%20b" both become "a%20b"; URLDecoder also turns '+' into a
        // space there. The query and fragment are kept as given, so an escaped '&', '=' or '+' in a
        // query value stays escaped.
        URL url = new URL(URLDecoder.decode(str));
        final URL given = new URL(str);
        try {
            final URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                                    url.getPath(), null, null);
            return new URL(uri + (given.getQuery() == null ? "" : "?" + given.getQuery())
                           + (given.getRef() == null ? "" : "#" + given.getRef()));
        }
        catch (URISyntaxException e) {
            // should never happen
            throw new MalformedURLException(e.getMessage());
        }
    }

    /// <summary>
    /// Retrieves the current default http client builder
    /// </summary>
    public static synchronized OkHttpClient.Builder getOkHttpBuilder() {
        // Changes callers make to this shared builder reach only clients built later; once
        // OKHTTP_CLIENT is cached it is not rebuilt.
        if (OKHTTP_BUILDER != null) {
            return OKHTTP_BUILDER;
        }
        OKHTTP_BUILDER = new OkHttpClient.Builder()
                .connectTimeout(SERVER_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(SERVER_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(SERVER_READ_TIMEOUT, TimeUnit.MILLISECONDS);

        // The selector must exist before setDnsServer, which re-enters getOkHttpBuilder (the lock
        // is reentrant), finds OKHTTP_BUILDER already set, and then configures dnsSelector.
        dnsSelector = new DnsSelector();

        setDnsServer(DNS_SERVER);
        // OkHttp asks the selector for every lookup, so later setDnsServer and setDnsMode calls
        // swap its delegate without rebuilding the client.
        OKHTTP_BUILDER.dns(dnsSelector);
        // Drops any cached client, including one given to setOkHttpClient, so the next
        // getOkHttpClient builds from this builder.
        OKHTTP_CLIENT = null;
        return OKHTTP_BUILDER;
    }

    /// <summary>
    /// Retrieves the current default http client
    /// </summary>
    public static synchronized OkHttpClient getOkHttpClient() {
        if (OKHTTP_CLIENT != null){
            return OKHTTP_CLIENT;
        }
        OKHTTP_CLIENT = getOkHttpBuilder().build();
        return OKHTTP_CLIENT;
    }

    /**
     * Testing network connectivity.
     * If network  unavailable it will cause exceptions in socket/connections.
     * @param context an instance of a Context instance
     * @return true if there is a connection to the Internet, or a Wi-Fi hot-spot (maybe even one with
     * no Internet connection) will return true
     */
    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only for a Wi-Fi, cellular or Ethernet transport; any other transport, or an
        // exception such as a missing permission, gives false.
        if (connectivityManager != null) {
            try {
                final NetworkCapabilities activeNetworkCapabilities
                        = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

                if (activeNetworkCapabilities != null) {

                    if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return  true;
                    }
                    else if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return  true;
                    }
                    else if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return  true;
                    }
                }
            }
            catch (Exception e){
                MLog.e.tagMsg(TAG,"error ", e);
            }
            return false;
        }
        else {
            MLog.w.tagMsg(TAG,"Network offline ");
            return false;
        }
    }
    /**
     * Testing wifi connection
     * @param context an instance of a Context instance
     * @return true if Wi-Fi connection is active
     */
    public static boolean isWiFiAvailable(Context context){
        boolean bValue = false;
        final ConnectivityManager connectivityManager =
                                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Unlike isNetworkAvailable, exceptions here are not caught.
            final NetworkCapabilities activeNetworkCapabilities
                    = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if ((activeNetworkCapabilities != null) &&
                                activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                bValue = true;
            }
        }
        return bValue;
    }

    /**
     * loadAsString a resource as a String
     *
     * @param urlAddress the resource URL address
     * @param encoding the encoding of the retrieved data
     * @return data string if success
     * @throws IOException in case of error
     */
    public static String loadResourceAsString(String urlAddress, String encoding) throws IOException {
        // A malformed address raises MalformedURLException, an IOException, before any request is
        // made.
        return loadResourceAsString(encodeIntoURL(urlAddress), encoding);
    }

    /**
     * loadAsString a resource as a String
     *
     * @param url the resource URL
     * @param encoding the encoding of the retrieved data if different from default
     * @return string if success
     * @throws IOException in case of error
     */
    public static String loadResourceAsString(URL url,
                                              String encoding) throws IOException {
        final OkHttpClient client = getOkHttpClient();
        long startTime = System.currentTimeMillis();

        String  error="";
        // At most two attempts, and only a SocketTimeoutException leads to the second; an
        // unsuccessful status or any other IOException reaches the break at once. startTime is not
        // reset, so the times logged add up over both attempts.
        int maxAttempts=2;
        int respCode;
        for (int i=0; i < maxAttempts; i++){
            try {
                final Request request = new Request.Builder()
                        .url(url)
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    respCode = response.code();
                    if (response.isSuccessful() && (response.body() != null)) {
                        final MediaType type = response.body().contentType();
                        final String s = ((type == null || type.charset() == null) && encoding != null)
                                ? new String(response.body().bytes(), encoding)
                                : response.body().string();
                        response.body().close();
                        MLog.d.tagMsg(TAG, "loadAsString ", url, " dur=", (System.currentTimeMillis() - startTime), " len=", s.length());
                        return s;
                    }
                    error = String.format(Locale.US,
                                          "milli=%d, okHTTP response code %d on URL [%s]",
                                          (System.currentTimeMillis() - startTime),
                                          respCode,
                                          url );
                }
            } catch (IOException e) {
                // This exception is commonly thrown for all sorts of reasons.
                // If what we're checking here is a timeout, retry be possible.
                error = String.format(Locale.US,
                                      "milli=%d, okHTTP Error %s, on URL [%s]",
                                      (System.currentTimeMillis() - startTime),
                                      e.getMessage(),
                                      url.toString());
                if (e instanceof SocketTimeoutException){
                    continue;
                }
            }
            break;
        }

        MLog.e.tagMsg(TAG,"loadAsString ", error);
        // Unsuccessful HTTP statuses end here too, with the response code in the message.
        throw new IOException(error);
    }

    //---------------------------------------------------------------------------------------
    // DNS customization
    //---------------------------------------------------------------------------------------
    /**
     * Set the DNS server used for lookups from a string address
     *
     * @param addr DNS server ip address
     */
    public static void setDnsServer(String addr){
        // An address that cannot be resolved is logged and the current DNS setting is left
        // unchanged.
        try {
            NetworkUtils.setDnsServer(InetAddress.getByName(addr));
        } catch (UnknownHostException e) {
            MLog.e.tagMsg("DNS", e);
        }
    }

    /**
     * The DNS server that clients resolve through (Google public DNS unless set otherwise); a
     * setting, read when the OkHttp builder is first made.
     */
    public static String DNS_SERVER = "8.8.8.8";

    /**
     * Shared by every DnsServer that setDnsServer creates, keyed by host name; nothing here
     * removes entries, so answers outlive a change of server.
     */
    private static final Map<String, List<InetAddress>> DNS_CACHE = new HashMap<>();

    /**
     * Resolves through a chosen DNS server with Resolver, caching answers per host and turning to
     * the fallback when nothing usable comes back.
     */
    public static  class DnsServer implements Dns {
        private static final String TAG = "DNS";
        private final InetAddress  dnsServerAddr;
        private final Dns          fallback;
        private final Map<String, List<InetAddress>> cacheLookup;
        private int  netModeBits;

        public DnsServer(InetAddress dnsAddr,
                         Dns fallback,
                         Map<String, List<InetAddress>> cacheLookup) {
            this.dnsServerAddr = dnsAddr;
            this.fallback = fallback;
            // cache
            this.cacheLookup = cacheLookup;
        }

        private List<InetAddress> getCached(String host){
            if (cacheLookup != null){
                // The map is a plain HashMap reached from OkHttp worker threads, so every access
                // locks on it.
                synchronized (cacheLookup) {
                    return  cacheLookup.get(host);
                }
            }
            return null;
        }
        private List<InetAddress> putCached(String host, List<InetAddress> records){
            if (cacheLookup != null){
                synchronized (cacheLookup) {
                    cacheLookup.put(host, records);
                }
            }
            return records;
        }

        @Override
        @ParametersAreNonnullByDefault
        public List<InetAddress> lookup(String host) {
            return lookup(host, 0);
        }

        public List<InetAddress> lookup(String host, int depth) {
            // Any cached list is returned as is, including an empty one stored when no fallback
            // was available.
            final List<InetAddress> cached = getCached(host);
            if (cached != null){
                // we have it in cache
                MLog.d.tagMsg(TAG," cached ", host, " listSize=", cached.size());
                return cached;
            }

            // A new Resolver per lookup picks up the filter bits current at call time.
            Resolver resolver = new Resolver(dnsServerAddr, netModeBits);
            String  cname=null;
            try {
                final ArrayList<Record> records = resolver.resolve(host);
                final List<InetAddress> list = new ArrayList<>(records.size()/2+1);
                for (Record rec: records) {
                    switch (rec.typeEnum) {
                        case A -> {
                            try {
                                final InetAddress addr = InetAddress.getByName(rec.value);
                                // getByAddress attaches the queried host name to the parsed bytes;
                                // records that fail to parse are skipped.
                                list.add(Inet4Address.getByAddress(host, addr.getAddress()));
                                MLog.d.tagMsg(TAG, "resolved ", host, " to ", addr.getHostAddress());
                            } catch (Exception ignored) {
                            }
                        }
                        case AAAA -> {
                            try {
                                final InetAddress o = InetAddress.getByName(rec.value);
                                list.add(Inet6Address.getByAddress(host, o.getAddress()));
                                MLog.d.tagMsg(TAG, "resolved ", host, " to ", o.getHostAddress());
                            } catch (Exception ignored) {
                            }
                        }
                        // Only the first alias is kept; it is followed once, only at depth 0 and
                        // when no address came back, and that answer is cached under the alias
                        // rather than the original host.
                        case CNAME ->{
                            if (cname==null && rec.value != null){ // null but let's be careful
                                MLog.d.tagMsg(TAG,"alias of ", host, " is ", rec.value);
                                cname = rec.value;
                            }
                        }
                    }
                }
                //  there are better ways to handle cyclical aliasing
                if (list.isEmpty() && depth == 0 && !host.equals(cname) && !TextUtils.isEmpty(cname)){
                    // let's make one additional attempt with a recursive query
                    return lookup(cname, depth + 1);
                }
                // A failure thrown by the fallback here is an UnknownHostException, an
                // IOException, so the catch below tries the fallback once more.
                if (list.isEmpty() && fallback!= null){
                    MLog.e.tagMsg(TAG, "failed fallback to resolve ", host);
                    return putCached(host, fallback.lookup(host));
                }
                return putCached(host, list);
            } catch (IOException e) {
                // lookup(host, depth) declares no checked exception, so sneakyThrow lets OkHttp
                // receive a real UnknownHostException, with the resolver error attached as
                // suppressed.
                if(fallback == null) {
                    MLog.e.tagMsg(TAG, e.toString()+ ", DNS failed to resolve ", host);
                    UnknownHostException unknownHost = new UnknownHostException(host);
                    unknownHost.addSuppressed(e);
                    throw sneakyThrow(unknownHost);
                } else {
                    MLog.e.tagMsg(TAG, e.toString() + ", DNS failed fallback to resolve ", host);
                    try {
                        // Answers obtained on this error path are not cached.
                        return fallback.lookup(host);
                    } catch (UnknownHostException fallbackError) {
                        throw sneakyThrow(fallbackError);
                    }
                }
            }
        }
        /**
         * Fetch everything passing lookup filter
         *
         * @param netModeBits flag that controls resolver behavior
         */
        public void setFilter(int netModeBits){
            this.netModeBits = netModeBits;
        }

        // rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is erased, so the original throwable is rethrown unchanged; the return type
            // lets callers write "throw sneakyThrow(...)".
            throw (T) thrown;
        }
    }

    /**
     * Wraps the current Dns and drops addresses of one family: only an exact IPV4 or IPV6 mode
     * filters, and any other value, including IPAUTO, keeps every address.
     */
    static class DnsSelector implements okhttp3.Dns {
        private Dns dns = Dns.SYSTEM;
        private int netModeBits = NetMode.IPAUTO.bit;

        private static boolean isEQ(int a, int b) {
            return a == b;
        }

        @Override
        @ParametersAreNonnullByDefault
        public List<InetAddress> lookup(String s) throws UnknownHostException {
            final List<InetAddress> res = new ArrayList<>(dns.lookup(s));
            final Iterator<InetAddress> it = res.iterator();
            while (it.hasNext()){
                InetAddress v = it.next();
                if (isEQ(netModeBits, NetMode.IPV4.bit)) {
                    if (v instanceof Inet6Address) {
                        it.remove();
                    }
                } else if (isEQ(netModeBits, NetMode.IPV6.bit)) {
                    if (v instanceof Inet4Address) {
                        it.remove();
                    }
                }
            }
            return res;
        }

        public void  setDns(Dns newDns){
            dns = newDns;
        }

        public void  setFilter(int netModeBits){
            this.netModeBits = netModeBits;
        }
    }

    /**
     * Created only inside getOkHttpBuilder and null until then, which is why the setters below
     * force that call first.
     */
    private static DnsSelector dnsSelector;

    public static void setDnsMode(int netMode){
        NetworkUtils.getOkHttpBuilder(); // force init
        if (dnsSelector != null){
            dnsSelector.setFilter(netMode);
        }
    }

    public static void setDnsServer(InetAddress addr){
        NetworkUtils.getOkHttpBuilder(); // force init
        if (dnsSelector != null){
            if (addr == null){
                // Null restores system DNS, bypassing DNS_CACHE.
                dnsSelector.setDns(Dns.SYSTEM);
            } else {
                // Every call makes a new DnsServer whose own filter bits start at 0; setDnsMode
                // updates only the selector.
                dnsSelector.setDns(new DnsServer(addr, Dns.SYSTEM, DNS_CACHE));
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    /** Currently does nothing. */
    public static synchronized void start(Context context) {
        return;
    }

    /** Currently does nothing. */
    public static synchronized void stop(Context context) {
    }


    /**
     * getOkHttpClient returns this client until the builder is first created, which clears it.
     */
    public static synchronized void setOkHttpClient(OkHttpClient mockOkHttpClient){
        OKHTTP_CLIENT = mockOkHttpClient;
    }
}
