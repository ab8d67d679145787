package host;

/**
 * Server hosts. api starts from the app's server_url setting; the config reply replaces them all.
 */
public class ServerHost {
    public static String api;
    public static String pay;
    public static String login;
    public static String h5;
    public static String stat;

    /**
     * The h5 host, or the api host until the config reply has named it.
     */
    public static String h5() {
        return h5 != null ? h5 : api;
    }
}
