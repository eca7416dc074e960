// Stand-in for the Zendesk Support SDK (not served by the registry; no Zendesk service here): a ticket field value.
package zendesk.support;

public class CustomField {
    private final Long id;
    private final Object value;

    public CustomField(Long id, Object value) {
        this.id = id;
        this.value = value;
    }
}
