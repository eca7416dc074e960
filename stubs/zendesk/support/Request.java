// Stand-in for the Zendesk Support SDK (not served by the registry; no Zendesk service here): a filed ticket.
package zendesk.support;

public class Request {
    private final String id;
    private final String subject;
    private final String description;

    Request(String id, String subject, String description) {
        this.id = id;
        this.subject = subject;
        this.description = description;
    }

    public String getId() { return id; }
}
