package X3;

import org.jsoup.nodes.Document;

/**
 * Stand-in, in stubs/, for the fetched HTML page under the name the app reads it by; hands on to
 * jsoup's Document.
 */
public class f_2 {
    private final Document document;

    public f_2(Document document) {
        this.document = document;
    }

    /**
     * The page's title, "" when it has none.
     */
    public String C1() {
        return document.title();
    }
}
