package U3;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.IOException;

/**
 * Stand-in, in stubs/, for the HTML fetcher under the name the app calls it by; hands on to jsoup.
 */
public class c_2 {
    private final Connection connection;

    private c_2(Connection connection) {
        this.connection = connection;
    }

    public static c_2 a(String url) {
        return new c_2(Jsoup.connect(url));
    }

    /**
     * Fetches and parses the page; throws when it can't be fetched.
     */
    public X3.f_2 get() throws IOException {
        return new X3.f_2(connection.get());
    }
}
