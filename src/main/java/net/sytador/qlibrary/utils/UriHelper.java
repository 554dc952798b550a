/*
 * Wraps one android.net.Uri parsed from a string, and keeps the original string alongside it. It
 * offers getters for the scheme, host, path, port, fragment and query parameters. It also offers
 * mutators that rebuild the Uri and replace the stored one, so later getters see the change. The
 * Uri is null for empty input, and most getters then fall back to "", -1, null or a supplied
 * default. clearQuery and hasParameters read the Uri directly and so require one to be present.
 * updateParameter removes a key before appending it again, which moves that key to the end of the
 * query.
 */
package net.sytador.qlibrary.utils;

import logging.Logger;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UriHelper {

    /**
     * Replaced by each mutator. It stays null when the input string was empty or parsing threw.
     */
    private Uri mUri;
    private String mOrgStrUri;

    public UriHelper(String url) {
        mOrgStrUri = url;
        if (!TextUtils.isEmpty(url)) {
            try {
                mUri = Uri.parse(mOrgStrUri);
            } catch (Exception e) {
                mUri = null;
                Logger.d(e);
            }
        }
    }

    /**
     * Splits the encoded query on '&' and '=' by hand, decodes each name, and keeps first-seen
     * order without duplicates. For "a=1&b&a=2": "a" comes from 0..1, "b" has no '=' before the
     * next '&' so it runs to the end of its segment, and the second "a" is dropped.
     */
    private Set<String> getQueryParameterNames(Uri uri) {
        String query = uri.getEncodedQuery();

        if (query == null) {
            return Collections.emptySet();
        }

        Set<String> names = new LinkedHashSet<>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            // An '=' found past the segment end belongs to a later parameter, and -1 means there
            // is none at all. In both cases the whole segment is taken as the name.
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            names.add(Uri.decode(name));

            // Move start past the current parameter.
            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableSet(names);
    }

    /**
     * Removes every occurrence of the key, then appends it once at the end. Updating a=3 on
     * "?a=1&b=2" gives "?b=2&a=3".
     */
    private Uri updateParameter(String key, String value) {
        if (mUri != null && !TextUtils.isEmpty(key)) {

            removeParameter(key);

            mUri = mUri.buildUpon().appendQueryParameter(key, value).build();
        }

        return mUri;
    }

    /**
     * addAnchor
     * @param anchor          : 추가할 앵커(#) 이름
     * @param isOverwrite     : 앵커 값이 있어도 덮어 씌울 것인가?
     * @return                : Uri
     */
    public Uri addAnchor(String anchor, boolean isOverwrite) {
        // An existing fragment is replaced only when isOverwrite is set. An empty anchor leaves
        // the Uri unchanged.
        if (mUri != null && !TextUtils.isEmpty(anchor)) {
            if(TextUtils.isEmpty(getAnchor()) || isOverwrite){
                mUri = mUri.buildUpon().fragment(anchor).build();
            }
        }

        return mUri;
    }

    /**
     * addParameter(like http://aaa.com/?k=v)
     * @param key              : key
     * @param value            : value
     * @param isOverwrite     : value가 있어도 덮어 씌울 것인가?
     * @return               : Uri
     */
    public Uri addParameter(String key, String value, boolean isOverwrite) {
        // An existing key stays untouched unless isOverwrite is set, and is then moved to the end
        // by updateParameter. A new key is appended after the existing parameters.
        if (mUri != null) {
            boolean hasKey = hasKey(key);
            Uri.Builder builder = mUri.buildUpon();

            if (hasKey) {
                if (isOverwrite) {
                    updateParameter(key, value);
                }
            } else {
                mUri = builder.appendQueryParameter(key, value).build();
            }
        }

        return mUri;
    }

    /**
     * Returns a fresh builder holding scheme, authority, path and fragment, but no query. mUri
     * itself is not changed.
     */
    public Uri.Builder clearQuery() {
        Uri.Builder builder = new Uri.Builder()
                .scheme(mUri.getScheme())
                .path(mUri.getPath())
                .authority(mUri.getAuthority())
                .fragment(mUri.getFragment());

        return builder;
    }

    public String getAnchor() {
        return mUri != null ? mUri.getFragment() : "";
    }

    /**
     * java.net.URL supplies the scheme's default port, for example 80 for http and 443 for https.
     * The result stays -1 when there is no Uri or when URL rejects the scheme.
     */
    public int getDefaultPort() {
        int defaultPort = -1;

        if (mUri != null) {
            try {
                defaultPort = (new URL(mUri.toString())).getDefaultPort();
            } catch (MalformedURLException e) {
                Logger.d(e);
            }
        }
        return defaultPort;
    }

    public String getHost() {
        return mUri != null && mUri.getHost() != null ? mUri.getHost() : "";
    }

    public String getOrgStrUri() {
        return mOrgStrUri;
    }

    /**
     * getParameterValueNotNull(null이면 defaultValue return, like ${getParameterValueNotNull(key, default)}
     * @param key   : key
     * @param defaultValue  : 결과가 없을 경우 return할 default value
     * @return      : The first value or defaultValue.
     */
    public String getParameterValueNotNull(String key, String defaultValue) {
        // An empty value counts as missing, so "?k=" returns defaultValue.
        String result = defaultValue;

        if (mUri != null && !TextUtils.isEmpty(key)) {
            String str = mUri.getQueryParameter(key);
            if (!TextUtils.isEmpty(str)) {
                result = str;
            }
        }

        return result;
    }

    /**
     * One entry per distinct name, holding that name's first value. If listing the names throws,
     * for example on an opaque URI, the error is logged and the map built so far is returned.
     */
    public HashMap<String, String> getParametersMap() {
        HashMap<String, String> paramMap = new HashMap<>();

        if (mUri != null) {
            try {
                Set<String> paramSet = getParametersSet();

                for (String key : paramSet) {
                    paramMap.put(key, getParamterValue(key, ""));
                }
            } catch (Exception e) {
                Logger.d(e);
            }
        }

        return paramMap;
    }

    public Set<String> getParametersSet() {
        // Returns null, not an empty set, when there is no Uri.
        return mUri != null ? mUri.getQueryParameterNames() : null;
    }

    public String getParametersString() {
        // A decoded query, which is null when the URL has none. UriChecker turns that null into
        // "".
        return mUri != null ? mUri.getQuery() : "";
    }

    /**
     * getParamterSearchValue(like ${aaa.com/?key=value}
     * @param key             : key
     * @param defaultValue     : 결과가 없을 경우 return할 default value
     * @return                : The first value or defaultValue
     */
    public String getParamterSearchValue(String key, String defaultValue) {
        // An absent key gives an empty list, and list.get(0) then throws. The exception is
        // swallowed, so defaultValue is returned.
        try {
            if (mUri != null && !TextUtils.isEmpty(key)) {
                List<String> list = mUri.getQueryParameters(key);
                defaultValue = list.get(0);
            }
        } catch (Exception e) {
        }

        return defaultValue;
    }

    /**
     * getParamterValue(like http://aaa.com/?key=value)
     * @param key             : key
     * @param defaultValue    : 결과가 없을 경우 return할 default value
     * @return                : value or defaultValue
     */
    public String getParamterValue(String key, String defaultValue) {
        // defaultValue is used only when there is no Uri or the key is empty. With a Uri present,
        // a missing key yields null.
        return mUri != null && !TextUtils.isEmpty(key) ? mUri.getQueryParameter(key) : defaultValue;
    }

    public String getPath() {
        return mUri != null ? mUri.getPath() : "";
    }

    public int getPort() {
        return mUri != null ? mUri.getPort() : -1;
    }

    public String getProtocol() {
        return mUri != null ? mUri.getScheme() : "";
    }

    public Uri getUri() {
        return mUri;
    }

    public String getUriWithoutScheme() {
        StringBuilder sb;

        try {
            sb = new StringBuilder();

            sb.append(mUri.getHost());
            sb.append(mUri.getPath());

            String query = mUri.getQuery();
            if (!TextUtils.isEmpty(query)) {
                sb.append("?");
                sb.append(query);
            }
        } catch (Exception e) {
            Logger.d(e);
            return mOrgStrUri;
        }

        return sb.toString();
    }

    /**
     * hasAnchor(#)
     * @param anchor       : anchor(#)
     * @return             : anchor있으면 true, 없으면 false
     */
    public boolean hasAnchor(String anchor) {
        if (mUri != null) {
            String str = mUri.getFragment();
            // An exact, case-sensitive match against the decoded fragment. A URL with no fragment
            // always returns false.
            if (!TextUtils.isEmpty(str) && str.equals(anchor)) {
                return true;
            }
        }

        return false;
    }

    public boolean hasKey(String key) {
        // isHierarchical is checked before getQueryParameter, which throws
        // UnsupportedOperationException on opaque URIs such as "mailto:" ones.
        return mUri != null && mUri.getQuery() != null && !TextUtils.isEmpty(key) && mUri.isHierarchical() && mUri.getQueryParameter(key) != null;
    }

    /**
     * True if any parameter other than the four referrer and flow-path keys is present.
     * "?referer_page_no=1&q=x" gives true, while "?referer_page_no=1" gives false. Names are
     * decoded and then compared case-sensitively.
     */
    public boolean hasParameters() {
        String queryStr = mUri.getEncodedQuery();
        if (queryStr == null || queryStr.isEmpty()) {
            return false;
        }
        String[] refParam = new String[]{"referer_page_no", "referer_page_value", "flowpath_page_no", "flowpath_page_value"};
        List<String> refParamList = Arrays.asList(refParam);
        String[] queryStrParts = queryStr.split("&");

        for (String queryStrPart : queryStrParts) {
            String key = Uri.decode(queryStrPart.split("=")[0]);
            if (!refParamList.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the names and first values before clearing the query, then re-appends every other name
     * in the original order. A kept name with several values keeps only its first, so removing b
     * from "?a=1&a=2&b=3" gives "?a=1".
     */
    public Uri removeParameter(String key) {
        if (mUri != null && !TextUtils.isEmpty(key)) {

            Uri.Builder builder = mUri.buildUpon();

            Set<String> keys = getParametersSet();
            HashMap<String, String> paramList = getParametersMap();
            // mUri is set to the query-less form before rebuilding, so if appending throws, it
            // stays without a query.
            mUri = builder.clearQuery().build();

            try {
                for (String mkey : keys) {
                    if (!mkey.equals(key)) {
                        builder.appendQueryParameter(mkey, paramList.get(mkey)).build();
                    }
                }

                mUri = builder.build();

            } catch (Exception e) {
                Logger.d(e);
            }
        }
        return mUri;
    }

}
