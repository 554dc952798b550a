package resource;

import net.sytador.common.R;

/**
 * The built-in server address lists that the server change screen offers, merged into the stored
 * ones by AppPreferences: web (type 0), API (type 1) and member (type 2).
 */
public final class ServerUrlArrayIds {
    public static final int WAPI_SERVER_URL_LIST = R.array.web_server_url_list;
    public static final int API_SERVER_URL_LIST = R.array.api_server_url_list;
    public static final int MEMBER_SERVER_URL_LIST = R.array.member_server_url_list;

    private ServerUrlArrayIds() {
    }
}
