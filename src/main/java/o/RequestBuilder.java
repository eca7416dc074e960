/*
 * Chained setters collect a name, a target, and one source with its channel. execute then builds a
 * Request with that source as its only input, passes the channel and outputCount as parameters,
 * and submits it to the client under the name.
 */
package o;

public class RequestBuilder extends Operation {
    public final RequestClient client;
    public String name;
    public Node source;
    public Node target;
    public int channel = 0;
    /**
     * No setter assigns this, so it stays 0 unless set directly.
     */
    public int outputCount = 0;

    public RequestBuilder name(String name) {
        this.name = name;
        return this;
    }

    public RequestBuilder target(Node target) {
        this.target = target;
        return this;
    }

    public RequestBuilder source(Node source, int channel) {
        this.source = source;
        this.channel = channel;
        return this;
    }

    public RequestBuilder(RequestClient client) {
        this.client = client;
    }

    public void execute() {
        Request.Builder builder = new Request.Builder().setTarget(target);
        builder.inputs.add(source);
        builder.params.put("OUT_CHANNEL", channel);
        builder.params.put("OUTPUT_NUM", outputCount);
        client.submit(builder.build(), name);
    }
}
